/*
 * Callback that receives a result string together with its index.
 */
package app.grid;

public interface ResultListener {

  void onResult(int pResultIndex, String result);
}
