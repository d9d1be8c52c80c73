/* Stand-in for AndEngine, which no registry here serves: the stand-in draws no frames, so there is no rate to log. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
}
