package e.a;

import e.a.l.g.e_2;

import java.util.concurrent.TimeUnit;

public abstract class g {
   /**
    * Minutes from the system property, default 15, stored in nanoseconds: 15 minutes is
    * 900,000,000,000 ns.
    */
   static final long b = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

   /**
    * Read once at class load; when true, a(unit) uses nanoTime rather than wall-clock time.
    */
   static boolean a = Boolean.getBoolean("rx2.scheduler.use-nanotime");

   public abstract g.b_2 b();

   static long a(TimeUnit unit) {
      return a ? unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS) : unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
   }

   public e.a.i.b_2 c(Runnable runnable) {
      return this.d(runnable, 0L, TimeUnit.NANOSECONDS);
   }

   /**
    * Creates a fresh worker per call; the returned task disposes that worker after it runs.
    */
   public e.a.i.b_2 d(Runnable runnable, long delay, TimeUnit unit) {
      g.b_2 worker = this.b();
      Runnable decorated = e.a.m.a_2.m(runnable);
      g.a_2 task = new g.a_2(decorated, worker);
      worker.c(task, delay, unit);
      return task;
   }

   static final class a_2 implements Runnable, e.a.i.b_2 {
      final Runnable c;
      final g.b_2 d;
      Thread e;

      a_2(Runnable c, g.b_2 d) {
         this.c = c;
         this.d = d;
      }

      @Override
      public void g() {
         // A disposal from the thread running this task goes to e_2's f() rather than g().
         if(this.e == Thread.currentThread()) {
            g.b_2 worker = this.d;
            if(worker instanceof e_2) {
               ((e_2)worker).f();
               return;
            }
         }

         this.d.g();
      }

      @Override
      public void run() {
         // Records the running thread so g() can detect disposal from inside the task.
         this.e = Thread.currentThread();

         try {
            this.c.run();
         } finally {
            // Runs even if the task throws, so the worker is always disposed.
            this.g();
            this.e = null;
         }

      }
   }

   public abstract static class b_2 implements e.a.i.b_2 {
      public abstract e.a.i.b_2 c(Runnable runnable, long delay, TimeUnit unit);

      /**
       * Workers use the scheduler clock unless a subclass overrides this.
       */
      public long a(TimeUnit unit) {
         return g.a(unit);
      }

      public e.a.i.b_2 b(Runnable runnable) {
         return this.c(runnable, 0L, TimeUnit.NANOSECONDS);
      }
   }
}
