/*
 * Returns a random word of the requested length from a raw dictionary chosen by the device
 * language. Each dictionary is read line by line as windows-1251 text. Lines of exactly that
 * length are collected into a list, and one of them is picked with RandomHelper. The whole file is
 * scanned on every call.
 */
package com.valretro.brainmemory.Helpers;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Получает данные из локального словаря данных.
//
public class DataAccess {

    static public String GetWord(int length, GameActivity activity){

        int resourceDictionary = 0;
        String currentCulture = Locale.getDefault().getLanguage();

        switch (currentCulture)
        {
            case "en": resourceDictionary = R.raw.dictionaryen; break;
            case "de": resourceDictionary = R.raw.dictionaryde; break;
            case "es": resourceDictionary = R.raw.dictionaryes; break;
            case "pt": resourceDictionary = R.raw.dictionarypt; break;
            case "fr": resourceDictionary = R.raw.dictionaryfr; break;
            case "it": resourceDictionary = R.raw.dictionaryit; break;
            case "ru": resourceDictionary = R.raw.dictionaryru; break;
            // Belarusian and Ukrainian share the Russian dictionary, and any other language falls
            // back to English.
            case "be": resourceDictionary = R.raw.dictionaryru; break;
            case "uk": resourceDictionary = R.raw.dictionaryru; break;
            default: resourceDictionary = R.raw.dictionaryen; break;
        }

        InputStream inputStream = activity.getResources().openRawResource(resourceDictionary);
        BufferedReader reader = null;

        try {
            // The raw files are decoded as windows-1251, so the dictionaries must be stored in
            // that encoding for non-Latin letters to read correctly.
            reader = new BufferedReader(new InputStreamReader(inputStream, "windows-1251"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        List<String> listWord = new ArrayList<>();

        String line = null;
        try {
            line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        while (line != null) {

            // Only exact length matches are kept, so trailing spaces on a line count toward its
            // length.
            if(line.length() == length){
                listWord.add(line);
            }

            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        RandomHelper random = new RandomHelper();
        // The bounds span the list indexes, e.g. 0 and 119 for 120 matching words.
        int randomIndex = random.nextInt(0, listWord.size() - 1);

        return listWord.get(randomIndex);
    }
}
