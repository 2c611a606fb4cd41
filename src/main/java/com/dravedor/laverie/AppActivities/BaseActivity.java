/*
 * Empty AppCompatActivity subclass; screens extending it gain nothing beyond AppCompatActivity.
 */
package com.dravedor.laverie.AppActivities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
