/*
 * Beneficiary checks against the stub server: listing and deleting rows, and adding through a
 * ten-field form whose submit button is enabled only while every field has text. They also check
 * the messages shown for a failed delete and for an unreachable server.
 */
package com.valvalia.topup.activities.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BeneficiaryActivityTest extends AppTest {

    /** The list, opened from the launcher, once it holds count beneficiaries. */
    private static BeneficiaryActivity open() throws InterruptedException {
        BeneficiaryActivity list = tapOpen(launch(MainActivity.class), R.id.open_beneficiaries, BeneficiaryActivity.class);
        // The stub server starts with two beneficiaries.
        idleUntil(() -> list.beneficiaries.size() == 2);
        return list;
    }

    /** The row shown at position, laid out as on screen. */
    private static View row(BeneficiaryActivity list, int position) {
        // Measuring and laying out at a fixed size binds the rows, so
        // findViewHolderForAdapterPosition finds a holder instead of null.
        list.recyclerView.measure(480, 800);
        list.recyclerView.layout(0, 0, 480, 800);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(BeneficiaryActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.beneficiaryName)).getText().toString();
    }

    /** The add form's ten fields, all filled. */
    private static List<EditText> filled(AddBeneficiaryActivity add) {
        List<EditText> fields = new ArrayList<>();
        // The form's fields are the EditText children that share the account number field's
        // parent; any other child is skipped.
        ViewGroup form = (ViewGroup) add.accountNumberField.getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (!(form.getChildAt(i) instanceof EditText)) continue;
            fields.add((EditText) form.getChildAt(i));
            // Each field gets v followed by its 1-based index, so the second field holds v2.
            fields.get(fields.size() - 1).setText("v" + fields.size());
        }
        assertEquals(10, fields.size());
        return fields;
    }

    @Test
    public void listsAndDeletesABeneficiary() throws Exception {
        BeneficiaryActivity list = open();
        assertEquals("Rahim Uddin", name(list, 0));
        assertEquals("Karim Ali", name(list, 1));

        // Deletes the first beneficiary; afterwards the list shows one row and the server keeps
        // one record.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals("Beneficiary deleted", shownMessage());
        idleUntil(() -> list.beneficiaries.size() == 1);
        assertEquals("Karim Ali", name(list, 0));
        assertEquals(1, server.collection("beneficiaries").length());
    }

    @Test
    public void addedBeneficiaryShowsInTheList() throws Exception {
        BeneficiaryActivity list = open();
        AddBeneficiaryActivity add = tapOpen(list, R.id.fab, AddBeneficiaryActivity.class);
        assertFalse(add.submitButton.isEnabled());
        filled(add);
        add.submitButton.performClick();

        // The add screen finishes only after a successful reply, so this wait covers the whole
        // request.
        idleUntil(add::isFinishing);
        assertEquals("Beneficiary added", ShadowToast.getTextOfLatestToast());
        // Resuming the list makes it reload, which picks up the third beneficiary just added.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        idleUntil(() -> list.beneficiaries.size() == 3);
        // v2, the second field's text, is what the new row shows as its name.
        assertEquals("v2", name(list, 2));
    }

    @Test
    public void submitStaysDisabledWhileOneFieldIsEmpty() throws Exception {
        AddBeneficiaryActivity add = tapOpen(open(), R.id.fab, AddBeneficiaryActivity.class);
        for (EditText field : filled(add)) {
            // Clearing any single field disables submit, and refilling it enables submit again.
            field.setText("");
            assertFalse(add.submitButton.isEnabled());
            field.setText("x");
            assertTrue(add.submitButton.isEnabled());
        }
    }

    @Test
    public void serverErrorsAreTold() throws Exception {
        BeneficiaryActivity list = open();
        View delete = row(list, 1).findViewById(R.id.delete);
        // The delete button is taken from the row before the record is removed on the server, so
        // the tap asks to delete a beneficiary the server no longer has.
        server.collection("beneficiaries").remove(1);
        delete.performClick();
        assertEquals("No such beneficiary", shownMessage());

        AddBeneficiaryActivity add = tapOpen(list, R.id.fab, AddBeneficiaryActivity.class);
        filled(add);
        // With the server stopped the request fails, so the app's general server_error text is
        // shown and the form stays open.
        server.stop();
        add.submitButton.performClick();
        assertEquals(add.getString(R.string.server_error), shownMessage());
        assertFalse(add.isFinishing());
    }
}
