/* Stand-in for AndEngine (not served by any registry): how the surface would be sized (nothing is drawn). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
