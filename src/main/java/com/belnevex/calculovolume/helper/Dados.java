/*
 * Wraps one private SharedPreferences file of string values. salvarDados writes a key with a
 * synchronous commit, and recuperarDados returns "" for a key never saved, which callers treat as
 * missing.
 */
package com.belnevex.calculovolume.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Dados {
    private final String NOME_ARQUIVO = "calculovolume.preferencias";
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public Dados(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NOME_ARQUIVO, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void salvarDados(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String  recuperarDados(String key) {
        return preferences.getString(key,"");
    }
}
