/*
 * Provides four shared factory instances, each fixed to one kind index. Each builds an n0_2 that
 * wraps an Executor looked up in the a4_2 container by a qualifier class: kind 0 uses l7.a_2, kind
 * 1 c_2, kind 2 l7.b_2, and any other value d_2. The f_2 entry point j hands every call to
 * createDispatcher.
 */
package dispatch;

import androidx.appcompat.widget.a4_2;

import bd.n0_2;

import gb.b_2;

import java.util.concurrent.Executor;

import l7.c_2;
import l7.d_2;

import m7.f_2;
import m7.u_2;

public final class ExecutorDispatcherFactory
  implements f_2
{
  public static final ExecutorDispatcherFactory BACKGROUND;
  public static final ExecutorDispatcherFactory BLOCKING;
  public static final ExecutorDispatcherFactory LIGHTWEIGHT;
  public static final ExecutorDispatcherFactory UI;
  public final int kind;

  static
  {
    BLOCKING = new ExecutorDispatcherFactory(0);
    LIGHTWEIGHT = new ExecutorDispatcherFactory(1);
    BACKGROUND = new ExecutorDispatcherFactory(2);
    UI = new ExecutorDispatcherFactory(3);
  }

  public ExecutorDispatcherFactory(int index)
  {
    this.kind = index;
  }

  public final n0_2 createDispatcher(a4_2 modules)
  {
    Object executor;
    switch (this.kind) {
    case 0:
      executor = modules.f(new u_2(l7.a_2.class, Executor.class));
      b_2.m(executor, "c.get(Qualified.qualifie…a, Executor::class.java))");
      return new n0_2((Executor)executor);
    case 1:
      executor = modules.f(new u_2(c_2.class, Executor.class));
      b_2.m(executor, "c.get(Qualified.qualifie…a, Executor::class.java))");
      return new n0_2((Executor)executor);
    case 2:
      executor = modules.f(new u_2(l7.b_2.class, Executor.class));
      b_2.m(executor, "c.get(Qualified.qualifie…a, Executor::class.java))");
      return new n0_2((Executor)executor);
    // This branch covers kind 3 (UI) and any index outside 0 to 2 given to the public constructor.
    default:
      executor = modules.f(new u_2(d_2.class, Executor.class));
      b_2.m(executor, "c.get(Qualified.qualifie…a, Executor::class.java))");
      return new n0_2((Executor)executor);
    }
  }

  @Override
  public final Object j(a4_2 container) {
	    // Every branch makes the same call, so the result depends on kind only through
	    // createDispatcher, and each call builds a new n0_2.
	    switch (kind) {
	    case 0:
	      return createDispatcher(container);
	    case 1:
	      return createDispatcher(container);
	    case 2:
	      return createDispatcher(container);
	    default:
	      return createDispatcher(container);
	    }
  }
}
