/*
 * Declares no methods, so an implementer receives nothing through it.
 */
package com.tormevex.video;

public interface FullScreenAdListener {
}
