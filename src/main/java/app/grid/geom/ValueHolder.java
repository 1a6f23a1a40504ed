/*
 * MutableLiveData whose setValue override only passes the value to the parent.
 */
package app.grid.geom;

import androidx.lifecycle.MutableLiveData;

public class ValueHolder<T> extends MutableLiveData<T>{
    
    @Override
    public void setValue(T pValue){
        super.setValue(pValue);
    }
}
