// Stand-in for the support library's AppCompatActivity: a plain Android activity.
package ir;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
