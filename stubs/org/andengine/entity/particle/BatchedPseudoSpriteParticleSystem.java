/*
 * Stand-in for AndEngine, which no registry here serves. It simulates no particles: it keeps what a
 * particle system is built and set up with, initializers and modifiers in the order they were added.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedPseudoSpriteParticleSystem extends Entity {
	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;
	private final List<IParticleInitializer<Entity>> mParticleInitializers = new ArrayList<IParticleInitializer<Entity>>();
	private final List<IParticleModifier<Entity>> mParticleModifiers = new ArrayList<IParticleModifier<Entity>>();

	public BatchedPseudoSpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public RectangleParticleEmitter getParticleEmitter() {
		return this.mParticleEmitter;
	}

	public float getRateMinimum() {
		return this.mRateMinimum;
	}

	public float getRateMaximum() {
		return this.mRateMaximum;
	}

	public int getParticlesMaximum() {
		return this.mParticlesMaximum;
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public int getBlendFunctionSource() {
		return this.mBlendFunctionSource;
	}

	public int getBlendFunctionDestination() {
		return this.mBlendFunctionDestination;
	}

	/** Each new particle goes through the initializers in this order, so a later one overrides an earlier one. */
	public void addParticleInitializer(final IParticleInitializer<Entity> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	/** Removes this very object; one that was not added, or null, changes nothing. */
	public void removeParticleInitializer(final IParticleInitializer<Entity> pParticleInitializer) {
		if (pParticleInitializer != null) {
			this.mParticleInitializers.remove(pParticleInitializer);
		}
	}

	public List<IParticleInitializer<Entity>> getParticleInitializers() {
		return this.mParticleInitializers;
	}

	public void addParticleModifier(final IParticleModifier<Entity> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public List<IParticleModifier<Entity>> getParticleModifiers() {
		return this.mParticleModifiers;
	}
}
