package com.velrelor.core.manager;

/**
 * The lifecycle that a ManagerFragment has; ActivityFragmentLifecycle follows the fragment's.
 */
public interface Lifecycle {
}
