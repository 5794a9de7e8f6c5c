package forms;

import android.widget.EditText;

/** Reads form fields. */
public final class EditTextHelper {

    /** The field's text trimmed, "" when it has none. */
    public static String textOf(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
