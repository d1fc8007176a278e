// Stands for androidx.fragment's package-private BackStackRecord as PredictiveBackHandler kind 3
// uses it: committed flag (s), commit runnables (q), commitInternal (e). See o0/N_2.java.
package o0;

import java.util.ArrayList;

public class a_2 {
    public boolean s;
    public ArrayList q;

    public int e(boolean allowStateLoss) {
        return -1;
    }
}
