package e.a;

public interface f_2<T> {
   /**
    * Receives a disposable in b, values in d, a Throwable in c, nothing in a.
    */
   void b(e.a.i.b_2 disposable);

   void d(T value);

   void c(Throwable error);

   void a();
}
