package com.google.android.gms.vision.text;

/**
 * Stands in for Google Mobile Vision's TextBlock (com.google.android.gms.vision.text.TextBlock):
 * one paragraph of recognised text, its lines joined by "\n".
 */
public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
