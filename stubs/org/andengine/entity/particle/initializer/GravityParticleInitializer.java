/* Stand-in for AndEngine, which no registry here serves: marks that each new particle falls with Earth's gravity. */
package org.andengine.entity.particle.initializer;

public class GravityParticleInitializer<T> implements IParticleInitializer<T> {
}
