// Stand-in for the B4A runtime's EditText: only its hint is used here.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public String getHint() {
        return getObject().getHint() == null ? "" : getObject().getHint().toString();
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }
}
