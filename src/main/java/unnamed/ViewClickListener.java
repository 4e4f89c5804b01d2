package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the bindings: ButterKnife's debounced listener, callers implement doClick.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
