// Placeholder on the shell branch only, so WrapFragmentActivity (type 12) compiles here: the fact area writes the
// real FactFragment (it starts Fact_Revelation); at the merge, take the fact area's file.
package com.eldero.android.base.fact.activity;

import android.support.v4.app.Fragment;

public class FactFragment extends Fragment {
}
