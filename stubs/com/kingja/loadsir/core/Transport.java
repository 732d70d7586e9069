// Stand-in for the LoadSir library (com.kingja.loadsir), written from this project's callers:
// changes a state page's view before it is shown (LoadService.setCallBack).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
