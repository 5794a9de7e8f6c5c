// Stand-in for an internal class of Material Components that the merged handler code names; not part of the app.
package textfield;

import android.widget.EditText;

public abstract class ClearableEditor {

    public EditText editText;

    public abstract void refreshState();
}
