// Stand-in for the CBDialog library's builder: only the members this app calls.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CBDialogBuilder {
    private static final int DIALOG_STYLE_NORMAL = 0;
    public static final int DIALOG_STYLE_PROGRESS = 1;
    public static final int DIALOG_STYLE_PROGRESS_AVLOADING = 2;
    public static final int DIALOG_ANIM_SLID_TOP = 1;
    public static final int DIALOG_ANIM_SLID_BOTTOM = 2;

    public interface onProgressOutTimeListener {
        void onProgressOutTime(Dialog dialog, TextView messageView);
    }

    public interface onDialogItemClickListener {
        void onDialogItemClick(DialogItemAdapter parent, Context context, CBDialogBuilder cbDialog,
                Dialog dialog, int position);
    }

    /** Single-choice list adapter over the item texts. */
    public static class DialogItemAdapter extends ArrayAdapter<String> {
        public DialogItemAdapter(Context context, String[] items) {
            super(context, android.R.layout.simple_list_item_single_choice, items);
        }
    }

    private final Context context;
    private final int style;
    private final float dimAmount;
    private boolean touchOutsideCancelable = true;
    private boolean showCancel;
    private String title;
    private String message;
    private int titleIconRes;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private String[] items;
    private onDialogItemClickListener itemListener;
    private int selectedItem = -1;

    public CBDialogBuilder(Context context) {
        this(context, DIALOG_STYLE_NORMAL, 0.5f);
    }

    public CBDialogBuilder(Context context, int style) {
        this(context, style, 0.5f);
    }

    public CBDialogBuilder(Context context, int style, float dimAmount) {
        this.context = context;
        this.style = style;
        this.dimAmount = dimAmount;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        touchOutsideCancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CBDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CBDialogBuilder setTitleIcon(int resId) {
        titleIconRes = resId;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        confirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    /** The dialog opens without animation. */
    public CBDialogBuilder setDialogAnimation(int animation) {
        return this;
    }

    /** No time-out is run. */
    public CBDialogBuilder setOnProgressOutTimeListener(int seconds, onProgressOutTimeListener listener) {
        return this;
    }

    /** No time-out is run. */
    public CBDialogBuilder setProgressTimeOutLimit(boolean limit) {
        return this;
    }

    public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener, int selected) {
        this.items = items;
        this.itemListener = listener;
        this.selectedItem = selected;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        if (style == DIALOG_STYLE_PROGRESS || style == DIALOG_STYLE_PROGRESS_AVLOADING) {
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(new ProgressBar(context));
            if (message != null) {
                TextView msg = new TextView(context);
                msg.setText(message);
                msg.setGravity(Gravity.CENTER);
                msg.setPadding(0, pad / 2, 0, 0);
                root.addView(msg);
            }
        } else {
            if (title != null || titleIconRes != 0) {
                LinearLayout header = new LinearLayout(context);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);
                if (titleIconRes != 0) {
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(titleIconRes);
                    icon.setPadding(0, 0, pad / 2, 0);
                    header.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(32)));
                }
                if (title != null) {
                    TextView titleView = new TextView(context);
                    titleView.setText(title);
                    titleView.setTextSize(18);
                    header.addView(titleView);
                }
                root.addView(header);
            }
            if (message != null) {
                TextView msg = new TextView(context);
                msg.setText(message);
                msg.setPadding(0, pad / 2, 0, 0);
                root.addView(msg);
            }
            if (items != null) {
                final DialogItemAdapter adapter = new DialogItemAdapter(context, items);
                ListView list = new ListView(context);
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setAdapter(adapter);
                if (selectedItem >= 0 && selectedItem < items.length) {
                    list.setItemChecked(selectedItem, true);
                }
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemListener != null) {
                            itemListener.onDialogItemClick(adapter, context, CBDialogBuilder.this, dialog, position);
                        }
                    }
                });
                // Weighted so a long list shrinks and the buttons stay on screen.
                root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            if (showCancel) {
                Button cancel = new Button(context);
                cancel.setText(cancelText);
                cancel.setOnClickListener(dismiss);
                buttons.addView(cancel);
            }
            Button ok = new Button(context);
            ok.setText(confirmText);
            ok.setOnClickListener(dismiss);
            buttons.addView(ok);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
        return dialog;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
