package app.grid.geom;

import androidx.lifecycle.p;

public class ValueHolder<T> extends p<T>{
    
    /**
     * Every call throws a NullPointerException, which is what throw null does.
     */
    @Override
    public void k(T pValue){
        throw null;
    }
}
