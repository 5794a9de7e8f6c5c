package com.valvalia.topup.utils;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.valvalia.topup.R;
import com.valvalia.topup.activities.currency.CurrencyExchangeActivity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/** Amount fields that take only plain decimal amounts, with an optional minimum; amount and rate lines. */
public final class SafeAmountField {

    /** Typed or pasted text is kept as ASCII digits and '.', whatever digits and separator it came in. */
    public static void attach(EditText field) {
        field.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                normalize(source.subSequence(start, end).toString()).replaceAll("[^0-9.]", "")});
    }

    public static void setMinimum(EditText field, BigDecimal minimum) {
        field.setTag(minimum);
    }

    /** The field's amount, or null when it is empty, not a number or below the field's minimum. */
    public static BigDecimal amountOf(EditText field) {
        try {
            BigDecimal amount = new BigDecimal(normalize(field.getText().toString()));
            return field.getTag() instanceof BigDecimal && amount.compareTo((BigDecimal) field.getTag()) < 0 ? null : amount;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** ASCII digits with '.' as the decimal separator (a locale's ',' or '٫' becomes '.'). */
    public static String normalize(String amount) {
        return I18nSanitizer.sanitize(amount).replace('\u066B', '.').replace(',', '.');
    }

    /** "1 FROM = rate TO" on the exchange screen, the rate found as convertAmount finds it. */
    @SuppressWarnings("unchecked")
    public static void showRate(TextView view, String from, String to) {
        Map<String, Map<String, Double>> rates = ((CurrencyExchangeActivity) view.getContext()).rates;
        Map<String, Double> direct = rates.getOrDefault(from, Collections.emptyMap());
        Map<String, Double> reverse = rates.getOrDefault(to, Collections.emptyMap());
        Map<String, Double> usd = rates.getOrDefault("USD", Collections.emptyMap());
        double rate = from.equals(to) ? 1 : direct.containsKey(to) ? direct.get(to)
                : reverse.containsKey(from) ? 1 / reverse.get(from) : usd.get(to) / usd.get(from);
        view.setText(view.getContext().getString(R.string.exchange_rate_line, from, String.format("%.4f", rate), to));
    }

    /** A balance with two decimals and grouping, followed by its currency when withCurrency is set. */
    public static void showBalance(TextView view, String amount, String currency, boolean withCurrency) {
        String text;
        try {
            text = String.format(Locale.US, "%,.2f", new BigDecimal(normalize(amount)));
        } catch (NumberFormatException e) {
            text = amount;
        }
        view.setText(withCurrency ? text + " " + currency : text);
    }
}
