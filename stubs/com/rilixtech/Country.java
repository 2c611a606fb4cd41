// Stand-in for the com.rilixtech CountryCodePicker library (not served): one country of the picker,
// with its phone code (digits only, no '+') and the length of a national number.
package com.rilixtech;

public class Country {

    /**
     * Eleven countries only; the CountryCodePicker library lists every country.
     */
    static final Country[] COUNTRIES = {
            new Country("Egypt", "20", 10),
            new Country("Saudi Arabia", "966", 9),
            new Country("United Arab Emirates", "971", 9),
            new Country("Kuwait", "965", 8),
            new Country("Qatar", "974", 8),
            new Country("Bahrain", "973", 8),
            new Country("Oman", "968", 8),
            new Country("Jordan", "962", 9),
            new Country("Lebanon", "961", 8),
            new Country("United Kingdom", "44", 10),
            new Country("United States", "1", 10)};

    final String name;
    private final String phoneCode;
    final int numberLength;

    Country(String name, String phoneCode, int numberLength) {
        this.name = name;
        this.phoneCode = phoneCode;
        this.numberLength = numberLength;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
