/*
 * Opens the card screen from the launcher and checks the number, holder name and expiry it fills
 * from the server, or the server's own message when no card exists.
 */
package com.valvalia.topup.activities.card;

import static org.junit.Assert.assertEquals;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;

public class CardActivityTest extends AppTest {

    @Test
    public void showsTheUsersCard() throws Exception {
        CardActivity card = tapOpen(launch(MainActivity.class), R.id.open_card, CardActivity.class);
        // The fields fill only after the server answers, so the test waits for a non-empty card
        // number before reading any field.
        idleUntil(() -> card.cardNumberText.length() > 0);
        assertEquals("4111 2222 3333 4444", card.cardNumberText.getText().toString());
        assertEquals("RAHIM UDDIN", card.userNameText.getText().toString());
        assertEquals("09/29", card.cardExpiryText.getText().toString());
    }

    @Test
    public void serverErrorIsTold() throws Exception {
        // Removing the only card makes the server refuse, and that refusal's text is what the
        // screen must show.
        server.collection("cards").remove(0);
        tapOpen(launch(MainActivity.class), R.id.open_card, CardActivity.class);
        assertEquals("No card is issued", shownMessage());
    }
}
