package com.valretro.brainmemory.Helpers;

/**
 * Read by activities when building an AdRequest.
 */
@SuppressWarnings("ALL")
public class GlobalData {

    // IsAdsForceTesting = true - форсирует показ тестовой рекламы, не загружая генерируемых Google объявлений.
    // IsAdsForceTesting = false - включает загрузку как тестовой, так и генерируемых Google объявлений.
    static public boolean IsAdsForceTesting = false;
}
