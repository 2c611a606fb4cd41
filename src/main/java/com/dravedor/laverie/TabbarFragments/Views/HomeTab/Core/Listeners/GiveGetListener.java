package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners;

//interface to navigate to give & get
public interface GiveGetListener {
    /**
     * Takes no arguments; the implementer decides where to navigate.
     */
    void GiveGet();
}
