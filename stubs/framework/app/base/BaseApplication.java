// Stand-in for a library named only by this app's files and served nowhere: the app's Application base.
package framework.app.base;

import android.app.Application;

public class BaseApplication extends Application {
}
