/*
 * Static strings shared app-wide; both start null until assigned.
 */
package com.belnevex.calculovolume.helper;

public class Variaveis {
    public static String VideoPremiadoAssistido;
    public static String chkDadosSalvos;

}
