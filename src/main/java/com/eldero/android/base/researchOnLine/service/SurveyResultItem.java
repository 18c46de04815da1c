/*
 * Holds one question's title, vote total and two lists that SurveyRequest fills in pairs, one
 * option text and one count per index.
 */
package com.eldero.android.base.researchOnLine.service;

import java.util.ArrayList;
import java.util.List;

/** One question of a survey's results: its options with their counts. */
public class SurveyResultItem {
    public String title;
    public int total;
    public final List<String> options = new ArrayList<>();
    public final List<Integer> counts = new ArrayList<>();
}
