package com.valvalia.topup.adapters;

import com.valvalia.topup.models.Country;

import java.util.List;

/** The country list: one row per country name; a tap goes to the listener. */
public class CountryAdapter extends NameListAdapter<Country> {

    public interface OnClickListeners {
        void onCountrySelected(Country country);
    }

    public CountryAdapter(List<Country> countries, OnClickListeners listener) {
        super(countries, country -> country.name, listener::onCountrySelected);
    }
}
