/* Stand-in for AndEngine, which no registry here serves: something the engine keeps to update each frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
}
