// Stand-in for the com.rilixtech CountryCodePicker library (not served): shows "+code" of the chosen
// country (Egypt, +20, until one is picked); a tap opens the country list. getNumber() is the
// international number of the registered text view, valid when its length fits the country.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public interface PhoneNumberInputValidityListener {
        void onFinish(CountryCodePicker ccp, boolean isValid);
    }

    private Country country = Country.COUNTRIES[0];
    private TextView phoneView;
    private OnCountryChangeListener countryListener;
    private PhoneNumberInputValidityListener validityListener;
    private final TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            notifyValidity();
        }
    };

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + country.getPhoneCode());
        setOnClickListener(v -> {
            String[] names = new String[Country.COUNTRIES.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = Country.COUNTRIES[i].name + " (+" + Country.COUNTRIES[i].getPhoneCode() + ")";
            }
            new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> select(Country.COUNTRIES[which])).show();
        });
    }

    private void select(Country selected) {
        country = selected;
        setText("+" + country.getPhoneCode());
        if (countryListener != null) {
            countryListener.onCountrySelected(country);
        }
        notifyValidity();
    }

    private String nationalNumber() {
        String digits = phoneView == null ? "" : phoneView.getText().toString().replaceAll("[^0-9]", "");
        return digits.replaceFirst("^0+", "");
    }

    private void notifyValidity() {
        if (validityListener != null) {
            // Valid here means only that the digit count equals the country's numberLength, so for
            // Egypt "01012345678" becomes "1012345678", 10 digits, valid; the library checks the
            // number with libphonenumber.
            validityListener.onFinish(this, nationalNumber().length() == country.numberLength);
        }
    }

    public void registerPhoneNumberTextView(TextView textView) {
        if (phoneView != null) {
            phoneView.removeTextChangedListener(watcher);
        }
        phoneView = textView;
        phoneView.addTextChangedListener(watcher);
    }

    public String getNumber() {
        return "+" + country.getPhoneCode() + nationalNumber();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryListener = listener;
    }

    public void setPhoneNumberInputValidityListener(PhoneNumberInputValidityListener listener) {
        validityListener = listener;
    }
}
