/*
 * Supplies the ViewModelProvider.Factory that a ViewModelLazy uses when it first builds a view
 * model. invoke delegates to resolveFactory, which forces the lazy owner and uses that owner's
 * default factory when it offers a non-null one. Otherwise it falls back to the fragment's own
 * default factory. The index selects a branch in both methods, but every branch, including the
 * default, runs the same steps, so the clock fragments passing 0, 1 and 2 all get the same
 * resolution. No field changes after construction; only the lazy is evaluated.
 */
package clock.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends the Kotlin Lambda base and implements Function0 so it can be handed to ViewModelLazy as
 * a no-argument factory producer. Each instance stays bound to one fragment and one owner lazy.
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
   /**
    * Selects the branch in invoke and resolveFactory, and any int is accepted: values outside 0 to
    * 11 reach the default branch, which behaves like the rest. Example: Clock11Fragment passes 2,
    * which runs case 2.
    */
   public final int index;
   /**
    * The fragment whose default factory is used when the lazy owner provides none.
    */
   public final Fragment owner;
   /**
    * Holds a Lazy whose value resolveFactory casts to ViewModelStoreOwner, so that value must
    * implement it or the cast throws ClassCastException. In the clock fragments this is the same
    * instance given to the store and extras producers.
    */
   public final Lazy viewModelLazy;

   public DefaultFactoryProvider(Fragment owner, Lazy viewModelLazy, int index) {
      // Arity 0 tells the Kotlin runtime this function takes no arguments, matching Function0.
      super(0);
      this.index = index;
      this.owner = owner;
      this.viewModelLazy = viewModelLazy;
   }

   // Uses the store owner's default factory if it has one, else the fragment's.
   public final ViewModelProvider.Factory resolveFactory() {
      int index = this.index;
      Fragment owner = this.owner;
      // Stays null unless the owner implements HasDefaultViewModelProviderFactory; in that case
      // control goes straight to the fragment fallback.
      HasDefaultViewModelProviderFactory factoryOwner = null;
      Lazy viewModelLazy = this.viewModelLazy;
      // All twelve numbered cases and the default hold identical code. Changing the lookup means
      // changing every branch alike, or the result would depend on which fragment passed which
      // index.
      switch(index) {
      case 0: {
         // getValue forces the owner lazy. For the lazy built with LazyKt.lazy in the clock
         // fragments, the value is computed once and reused by every later call.
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         // An owner that implements only ViewModelStoreOwner fails this check and leaves
         // factoryOwner null.
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            // A null factory from the owner is not returned to ViewModelLazy; it falls through to
            // the fragment's factory instead.
            if (factory != null) {
               return factory;
            }
         }

         // owner is typed Fragment, but the call dispatches to any override. For the shown
         // fragments, that is the override in their HiltClockNFragment class.
         factory = owner.getDefaultViewModelProviderFactory();
         // Kotlin null check on a Java-returned value: a null factory fails here with an exception
         // naming the expression, rather than later inside ViewModelProvider.
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      // Same steps as case 0; the index from Clock10Fragment lands here.
      case 1: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      // Same steps as case 0; the index from Clock11Fragment lands here.
      case 2: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      // Cases 3 to 11 repeat case 0 line for line; the clock fragments here pass only 0, 1 and 2.
      case 3: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 4: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 5: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 6: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 7: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 8: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 9: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 10: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      case 11: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      // Catches every index outside 0 to 11, including negatives, and resolves exactly as the
      // numbered cases do, so an unexpected index still yields a factory the same way.
      default: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
         }

         ViewModelProvider.Factory factory;
         if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
               return factory;
            }
         }

         factory = owner.getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
         return factory;
      }
      }
   }

   /**
    * ViewModelLazy calls this when its value is first requested and uses the result, with the
    * store and extras, to build the view model. Because the view model is cached, later getValue
    * calls do not reach here.
    */
   @Override
   public final Object invoke() {
      // Every branch of this chain calls resolveFactory, so the index has no effect at this level;
      // resolveFactory reads it again in its own switch.
      int index = this.index;
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index != 4) {
                     if (index != 5) {
                        if (index != 6) {
                           if (index != 7) {
                              if (index != 8) {
                                 if (index != 9) {
                                    if (index != 10) {
                                       if (index != 11) {
                                          // Reached for any index other than 0 to 11, with the
                                          // same result as the other branches.
                                          return this.resolveFactory();
                                       } else {
                                          return this.resolveFactory();
                                       }
                                    } else {
                                       return this.resolveFactory();
                                    }
                                 } else {
                                    return this.resolveFactory();
                                 }
                              } else {
                                 return this.resolveFactory();
                              }
                           } else {
                              return this.resolveFactory();
                           }
                        } else {
                           return this.resolveFactory();
                        }
                     } else {
                        return this.resolveFactory();
                     }
                  } else {
                     return this.resolveFactory();
                  }
               } else {
                  return this.resolveFactory();
               }
            } else {
               return this.resolveFactory();
            }
         } else {
            return this.resolveFactory();
         }
      } else {
         // Index 0, as passed by Clock0Fragment: invoke returns the result of case 0 in
         // resolveFactory, which ViewModelLazy then uses to build Clock0ViewModel.
         return this.resolveFactory();
      }
   }
}
