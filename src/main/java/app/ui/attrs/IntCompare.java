package app.ui.attrs;

public class IntCompare {
    /**
     * Returns only -1, 0 or 1, so it cannot overflow: compare(Integer.MIN_VALUE, 1) is -1.
     */
    public static int compare(int first, int second) {
        byte result;
        if(first == second) {
            result = 0;
        } else if(first < second) {
            result = -1;
        } else {
            result = 1;
        }

        return result;
    }
}
