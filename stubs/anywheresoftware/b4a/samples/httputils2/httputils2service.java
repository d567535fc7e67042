// Stand-in for the HttpUtils2 service module; its jobs download on their own thread (see httpjob).
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {

    public static String _process_globals() {
        return "";
    }
}
