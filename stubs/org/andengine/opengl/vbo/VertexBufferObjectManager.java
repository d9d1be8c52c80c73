/* Stand-in for AndEngine, which no registry here serves: shapes name it, but no buffers are made. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
