// Stand-in for the translation service, which can't be reached here: translates word by word from
// the dictionary its caller gives; a word the dictionary lacks fails the translation.
package com.google.mlkit.nl.translate;

import java.util.Map;

import tasks.PendingResult;
import tasks.PendingResultImpl;

public class Translator {
    private final Map<String, String> dictionary;

    public Translator(Map<String, String> dictionary) {
        this.dictionary = dictionary;
    }

    public PendingResult translate(String text) {
        PendingResultImpl result = new PendingResultImpl();
        StringBuilder translation = new StringBuilder();
        for (String word : text.split(" ")) {
            String translated = dictionary.get(word);
            if (translated == null) {
                result.setException(new IllegalArgumentException("No translation for " + word));
                return result;
            }
            translation.append(translation.length() > 0 ? " " : "").append(translated);
        }
        result.setResult(translation.toString());
        return result;
    }
}
