// Stand-in for B4A's RuntimePermissions library: the app only declares one.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
