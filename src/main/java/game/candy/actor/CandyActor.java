package game.candy.actor;

import app.core.DesignMetrics;
import app.core.GameUtils;
import app.core.TouchState;
import com.badlogic.gdx.math.Rectangle;
import app.level.state.LevelState;
import app.scene.SceneActor;
import app.tile.api.SpriteProvider;
import app.level.parser.TileSpec;

import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * A board piece that accelerates from cell to cell toward its target position, with optional
 * scale pulsing, a fade out/in phase and frame-based sub-images.
 */
public class CandyActor extends SceneActor {

	/** Refreshed whenever a piece reaches its target while arrival notification is enabled. */
	public static SpriteProvider spriteProvider;

	/** Column the piece is currently in. */
	protected int column;
	/** Row the piece is currently in. */
	protected int row;

	protected float targetX;
	protected float targetY;
	protected float velocityX;
	protected float velocityY;
	private float lastVelocityX;
	private float lastVelocityY;
	private int originColumn;
	private int originRow;

	protected int kind;
	protected CandyActor parentPiece;
	protected CandyActor next;
	private HashMap<Integer, TextureRegion> regionMap;
	private TileSpec listener = null;
	protected boolean moving = false;
	protected boolean locked = false;
	protected boolean finished2 = false;
	protected boolean busy = false;
	protected boolean done = false;

	/** Which phase the animation is in: 0 = motion toward the target, 1 = fade out and back in. */
	protected int phase = 0;
	/** Sub-phase used within the fade animation. */
	private int subPhase = 0;
	private int index = -1;
	protected boolean enabled = true;
	protected boolean scoring = true;
	/** When false, motion updates are skipped and the piece counts as being at its target. */
	protected boolean active = true;
	protected boolean hidden = false;
	/** When set, the finishing animation grows the piece before fading it out. */
	protected boolean shaking = false;
	protected boolean showing = false;
	protected boolean swapping = false;
	protected boolean hinted = false;
	protected boolean frozen = false;
	protected boolean animating = false;
	protected boolean matched = false;
	protected boolean falling = false;
	protected boolean exploding = false;
	protected boolean selected = false;
	protected boolean pressable = false;
	protected boolean cascading = false;
	protected boolean spawned = false;
	private boolean pending = false;
	protected boolean bouncing = false;
	protected boolean reparented = false;
	protected boolean dirty = false;
	protected boolean dead = false;
	protected int scoreStep = 0;
	/** Current frame index used to pick which sub-image to display. */
	protected int frameIndex = 1;
	/** When not -1, only this kind is accepted by this piece. */
	protected int requiredKind = -1;
	protected int comboCount = 0;
	protected boolean clipsToLevel = false;
	private float offsetX = 0.0F;
	private float offsetY = 0.0F;

	protected float sizeFactor = 0.97F;
	private float bounceStep = 0.009F;
	private boolean dragging = false;
	private float startX = 0.0F;
	private float startY = 0.0F;
	private float currentX = 0.0F;
	private float currentY = 0.0F;
	private float maxSpeed = 0.0F;
	private float delay = 0.0F;
	private float restScale = 1.0F;
	private boolean notifyOnArrive = false;

	/**
	 * Each frame adds 1% of a cell to the velocity, capped at 40% of a cell below. With cellSize
	 * 100, the acceleration is 1 and the cap is 40, reached after 40 updates.
	 */
	protected float accelX = LevelState.getInstance().cellSize * 0.01F;
	protected float accelY = LevelState.getInstance().cellSize * 0.01F;

	public CandyActor() {
		this.maxSpeed = LevelState.getInstance().cellSize * 0.4F;

		// Scoring is disabled only when both the start column and row are zero.
		if (GameSettings.getInstance().startColumn == 0 && GameSettings.getInstance().startRow == 0) {
			this.scoring = false;
		}
	}

	/** While tracking, records the current touch position. */
	private void captureInput() {
		if (this.dragging) {
			this.currentX = TouchState.getTouchX();
			this.currentY = TouchState.getTouchY();
		}
	}

	/** Accelerates horizontally toward our target X up to the max speed, snapping when close. */
	private void moveHorizontal() {
		// Cleared first so it reads zero on frames when the piece is already at its target X.
		this.lastVelocityX = 0.0F;

		if (this.getX() < this.targetX) {
			this.velocityX += this.accelX;

			if (this.velocityX > this.maxSpeed) {
				this.velocityX = this.maxSpeed;
			}

			this.lastVelocityX = this.velocityX;

			// Snaps once the remaining gap fits within one frame's step, which prevents overshoot.
			// For example, a velocity of 4 at a scale of 1.5 snaps within 6 units. The velocity is
			// recorded in lastVelocityX before the snap zeroes it.
			if (Math.abs(this.getX() - this.targetX) <= Math.abs(this.velocityX) * DesignMetrics.scale) {
				this.setX(this.targetX);
				this.velocityX = 0.0F;

				if (this.notifyOnArrive) {
					this.notifyBoard(3);
				}
			}
		}

		// This is a separate check, not an else. A snap in the branch above sets X exactly to the
		// target, so at most one direction runs per update.
		if (this.getX() > this.targetX) {
			this.velocityX -= this.accelX;

			if (this.velocityX < -this.maxSpeed) {
				this.velocityX = -this.maxSpeed;
			}

			this.lastVelocityX = this.velocityX;

			if (Math.abs(this.getX() - this.targetX) <= Math.abs(this.velocityX) * DesignMetrics.scale) {
				this.setX(this.targetX);
				this.velocityX = 0.0F;

				if (this.notifyOnArrive) {
					this.notifyBoard(2);
				}
			}
		}
	}

	/**
	 * Waits out the current delay, then updates the active phase and moves the piece by its
	 * current velocity.
	 */
	private void updateMotion() {
		if (!this.active) {
			return;
		}

		// While a delay remains, neither the phase logic nor movement runs. The delay drains by
		// the scale factor each update.
		if (this.delay > 0.0F) {
			this.delay = this.delay - DesignMetrics.scale;
		} else {
			updateState();
			// Velocity is scaled by the same factor used in the snap thresholds, so the snap
			// distance matches the actual step.
			translate(this.velocityX * DesignMetrics.scale, this.velocityY * DesignMetrics.scale);
		}
	}

	/** Dispatches to the appropriate behavior (motion vs fade) based on the current phase. */
	private void updateState() {
		switch (this.phase) {
		case 0:
			updateAxes();
			updateBounce();
			captureInput();
			break;
		case 1:
			updateFade();
			break;
		}
	}

	/** Updates both axes so the piece drifts into its target cell. */
	private void updateAxes() {
		moveHorizontal();
		moveVertical();
	}

	/**
	 * Two-stage fade: first shrink the piece to zero, then move it to its origin cell and grow it
	 * back to full size.
	 */
	private void updateFade() {
		switch (this.subPhase) {
		case 0:
			// At a scale factor of 1, each half of the fade takes 10 updates, stepping by 0.1.
			this.setScale(this.getAverageScale() - DesignMetrics.scale * 0.1F);
			if (this.getAverageScale() <= 0.0F) {
				this.setScale(0.0F);
				// The jump happens while the piece is at scale zero, so the relocation isn't
				// visible.
				this.moveToCell(this.originColumn, this.originRow);
				this.subPhase = 1;
			}
			break;
		case 1:
			this.setScale(this.getAverageScale() + DesignMetrics.scale * 0.1F);
			if (this.getAverageScale() >= 1.0F) {
				this.setScale(1.0F);
				// Motion resumes toward the target set by fadeToCell. That target is the cell just
				// jumped to, so usually nothing further moves.
				this.phase = 0;
			}
			break;
		}
	}

	/** Accelerates vertically toward our target Y up to the max speed, snapping when close. */
	private void moveVertical() {
		this.lastVelocityY = 0.0F;

		if (this.getY() < this.targetY) {
			this.velocityY += this.accelY;

			if (this.velocityY > this.maxSpeed) {
				this.velocityY = this.maxSpeed;
			}

			this.lastVelocityY = this.velocityY;

			// The square root of the square is the absolute distance, the same test as the other
			// branches.
			if (Math.sqrt(Math.pow(this.getY() - this.targetY, 2.0D)) <= Math.abs(this.velocityY)
					* DesignMetrics.scale) {
				this.setY(this.targetY);
				this.velocityY = 0.0F;

				if (this.notifyOnArrive) {
					this.notifyBoard(0);
				}
			}
		}

		if (this.getY() > this.targetY) {
			this.velocityY -= this.accelY;

			if (this.velocityY < -this.maxSpeed) {
				this.velocityY = -this.maxSpeed;
			}

			this.lastVelocityY = this.velocityY;

			if (Math.abs(this.getY() - this.targetY) <= Math.abs(this.velocityY) * DesignMetrics.scale) {
				this.setY(this.targetY);
				this.velocityY = 0.0F;

				if (this.notifyOnArrive) {
					this.notifyBoard(1);
				}
			}
		}
	}

	/** Called when the piece reaches its target; the direction code is not used. */
	private void notifyBoard(int direction) {
		// The static provider is shared by all pieces. It must be assigned before any piece
		// arrives with notifyOnArrive set.
		CandyActor.spriteProvider.refresh();
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public boolean isMatched() {
		return this.matched;
	}

	public boolean isIdle() {
		return this.isAtTarget() && !this.finished2;
	}

	/** Called after the frame changes; refreshes the displayed region. */
	protected void onStep() {
		this.refreshRegion();
	}

	public void onUpdate() {

	}

	public void clearBusy() {
		this.busy = false;
	}

	public void clearClip() {
		this.setClipBounds(null);
	}

	public void clearPending() {
		this.pending = false;
	}

	public void markDone() {
		this.done = true;
	}

	/** Swaps the displayed sub-image for the current frame number and recomputes the display size. */
	protected void refreshRegion() {
		if (this.regionMap == null) {
			return;
		}

		// If no region is stored for this frame, the previous region stays. The size is still
		// refit.
		TextureRegion region = this.regionMap.get(this.frameIndex);
		if (region != null) {
			this.setRegion(region);
		}

		this.fitToReference(this.getFitSize());
	}

	@Override
	public void act() {
		super.act();
		updateMotionStep();

		// Clipping is only recomputed for clipsToLevel pieces. Otherwise the last setting remains.
		if (this.clipsToLevel) {
			this.setClipping(LevelState.getInstance().clipEnabled
					&& GameUtils.rectsOverlap(this.getColumn(), this.getRow(), 1.0F, 1.0F, LevelState.getInstance().clipX,
							LevelState.getInstance().clipY, LevelState.getInstance().clipWidth,
							LevelState.getInstance().clipHeight));
		}
	}

	public void markPending() {
		this.pending = true;
	}

	public boolean isPressableOrSelected() {
		return this.pressable || this.selected;
	}

	public void startDrag() {
		this.dragging = true;
		this.startX = TouchState.getTouchX();
		this.startY = TouchState.getTouchY();
		this.currentX = this.startX;
		this.currentY = this.startY;
	}

	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Finishing animation: optionally keeps moving until the target is reached, optionally grows,
	 * then fades out and calls markFinished() once fully transparent.
	 */
	protected void updateFalling() {
		// While animating, the growth and fade wait until the piece is at its target.
		if (this.animating) {
			updateMotion();

			if (!this.isAtTarget()) {
				return;
			}
		}

		if (this.shaking) {
			// This growth is per update and is not multiplied by DesignMetrics.scale. From scale 1
			// at 0.009, it reaches 1.5 after about 56 updates.
			this.setScale(this.getAverageScale() + this.bounceStep);

			if (this.getAverageScale() < 1.5F) {
				return;
			}
		}

		// From full opacity at a scale factor of 1, the fade takes about 14 updates.
		this.setAlpha(this.getAlpha() - DesignMetrics.scale * 0.075F);

		// markFinished runs only when the alpha reads exactly zero.
		if (this.getAlpha() == 0.0F) {
			this.markFinished();
		}
	}

	public boolean isCascading() {
		return this.cascading;
	}

	protected void updateMotionStep() {
		if (this.finished2) {
			updateFalling();
		} else {
			updateMotion();
		}
	}

	public boolean isExploding() {
		return this.exploding;
	}

	/**
	 * While moving, the scale pulses between restScale and 1.1. Once stopped, it eases down to
	 * restScale, and anything below is clamped up.
	 */
	protected void updateBounce() {
		if (this.moving) {
			this.setScale(this.getAverageScale() + this.bounceStep * DesignMetrics.scale);

			// The sign check flips the direction only once per crossing, so the pulse doesn't
			// jitter at the limit.
			if (this.getAverageScale() >= 1.1F && this.bounceStep > 0.0F) {
				this.bounceStep = -0.009F;
			}

			if (this.getAverageScale() <= this.restScale && this.bounceStep < 0.0F) {
				this.bounceStep = 0.009F;
			}
		} else {
			// This resets the step so the next movement starts by growing.
			this.bounceStep = 0.009F;

			if (this.getAverageScale() != this.restScale) {
				if (this.getAverageScale() > this.restScale) {
					this.setScale(this.getAverageScale() - this.bounceStep * DesignMetrics.scale);
				}

				if (this.getAverageScale() < this.restScale) {
					this.setScale(this.restScale);
				}
			}
		}
	}

	public boolean isScoring() {
		return this.scoring;
	}

	/**
	 * Counts the frame index down by one and marks the piece finished once it reaches zero. Only
	 * selected or pressable pieces react.
	 */
	public void advanceStep() {
		if (!this.selected && !this.pressable) {
			return;
		}

		// Setting busy makes accepts() reject further presses until clearBusy() is called.
		this.busy = true;
		// The frame index is never decremented below zero.
		if (this.frameIndex > 0) {
			this.frameIndex = this.frameIndex - 1;
			this.onStep();
		}

		// Reaching zero switches act() over to updateFalling() on the next frame.
		if (this.frameIndex <= 0) {
			this.finished2 = true;
		}
	}

	public void finish() {
		this.finished2 = true;
	}

	public void resetTween() {
		this.delay = 0.0F;
		this.notifyOnArrive = true;
	}

	public TileSpec getListener() {
		return this.listener;
	}

	public int getIndex() {
		return this.index;
	}

	public float getDeltaX() {
		return this.currentX - this.startX;
	}

	public float getDeltaY() {
		return this.currentY - this.startY;
	}

	public int getKind() {
		return this.kind;
	}

	public int getColumn() {
		return this.column;
	}

	public int getRow() {
		return this.row;
	}

	public void setListener(TileSpec listener) {
		this.listener = listener;
	}

	public int getScoreStep() {
		return this.scoreStep;
	}

	public void slideToCellOf(CandyActor child) {
		this.setCell(child.getColumn(), child.getRow());
		this.setTargetCell(child.getColumn(), child.getRow());
		this.resetTween();
	}

	/** The size factor multiplied by the cell size. */
	protected float getFitSize() {
		return LevelState.getInstance().cellSize * this.sizeFactor;
	}

	public void takeCellOf(CandyActor child) {
		this.setCell(child.getColumn(), child.getRow());
	}

	public int getComboCount() {
		return this.comboCount;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public CandyActor getNext() {
		return this.next;
	}

	public void moveToCell(int column, int row) {
		this.moveTo(this.cellX(column), this.cellY(row));
	}

	public int getParentColumn() {
		return this.parentPiece.getColumn();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getParentRow() {
		return this.parentPiece.getRow();
	}

	public boolean isHinted() {
		return this.hinted;
	}

	public void setTarget(float x, float y) {
		this.setTargetX(x);
		this.setTargetY(y);
	}

	public float cellX(int i) {
		// The piece is centered in the cell, plus an offset in cell units. For example, with
		// cellSize 80, width 60, offsetX 0.5 and column 2: 160 + 10 + 40 = 210.
		float padding = (LevelState.getInstance().cellSize - this.getWidth()) / 2.0F;
		float customOffset = this.offsetX * LevelState.getInstance().cellSize;
		return i * LevelState.getInstance().cellSize + padding + customOffset;
	}

	public boolean isAtTarget() {
		// Inactive pieces never move, so they always count as arrived.
		if (!this.active) {
			return true;
		} else {
			// Exact float equality is reliable here because the move methods snap position to
			// exactly targetX/targetY.
			return this.getX() != this.targetX || this.getY() != this.targetY ? false : true;
		}
	}

	public float cellY(int j) {
		float padding = (LevelState.getInstance().cellSize - this.getHeight()) / 2.0F;
		float customOffset = this.offsetY * LevelState.getInstance().cellSize;
		return j * LevelState.getInstance().cellSize + padding + customOffset;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public boolean isDone() {
		return this.done;
	}

	protected void setFrame(int step) {
		this.frameIndex = step;

		this.refreshRegion();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isFalling() {
		return this.falling;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public boolean isAnimating() {
		return this.animating;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	protected boolean isShaking() {
		return this.shaking;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public boolean isFinished2() {
		return this.finished2;
	}

	public void setScoreStep(int score) {
		this.scoreStep = score;
	}

	public boolean isDragging() {
		return this.dragging;
	}

	public void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}

	public boolean isBouncing() {
		return this.bouncing;
	}

	protected void onDirection(int direction) {

	}

	public boolean isDead() {
		return this.dead;
	}

	public void setSizeFactor(float size) {
		this.sizeFactor = size;
		this.fitToReference(size * LevelState.getInstance().cellSize);
	}

	public boolean isKindOne() {
		return this.kind == 1;
	}

	public boolean isSwapping() {
		return this.swapping;
	}

	public boolean isShowing() {
		return this.showing;
	}

	public void setTargetX(float x) {
		this.targetX = x;
	}

	protected void onPlaced(BoardPiece cell) {

	}

	protected boolean isFrozen() {
		return this.frozen;
	}

	public void setTargetY(float y) {
		this.targetY = y;
	}

	public boolean isPending() {
		return this.pending;
	}

	public void setBaseScale(float restScale) {
		this.restScale = restScale;
		this.setScale(this.restScale);
	}

	public boolean isSpawned() {
		return this.spawned;
	}

	/**
	 * Returns true exactly once, on the first call after the touch is released during tracking.
	 */
	public boolean consumeDragEnd() {
		if (!this.dragging) {
			return false;
		} else if (TouchState.isTouched()) {
			return false;
		} else {
			this.dragging = false;
			return true;
		}
	}

	public boolean isReparented() {
		return this.reparented;
	}

	public void setRegionScaled(TextureRegion region, float size) {
		this.setRegion(region);
		this.setSizeFactor(size);
	}

	public void placeAt(int col, int row) {
		this.setCell(col, row);
		this.moveTo(this.cellX(col), this.cellY(row));
		// The target is set to the current position so the piece stays put after placement.
		this.setTarget(this.getX(), this.getY());
	}

	public void setCell(int column, int row) {
		this.setColumn(column);
		this.setRow(row);
	}

	/** Starts the fade phase: the piece shrinks, jumps to the given cell and grows back. */
	public void fadeToCell(int column, int row) {
		this.phase = 1;
		this.subPhase = 0;
		this.column = column;
		this.row = row;
		// The origin is the new cell, so the fade re-emerges exactly at the destination.
		this.originColumn = column;
		this.originRow = row;
		this.targetX = this.cellX(this.column);
		this.targetY = this.cellY(this.row);
	}

	public void slideTo(int col, int row) {
		this.setCell(col, row);
		this.setTargetCell(col, row);
		this.resetTween();
	}

	public void setTargetCell(int col, int row) {
		this.setTarget(this.cellX(col), this.cellY(row));
	}

	public void reparentTo(CandyActor parent) {
		this.reparented = true;
		this.parentPiece = parent;
	}

	public void setFalling(boolean falling) {
		this.falling = falling;
	}

	protected boolean canSelect(int kind) {
        return this.selected && this.accepts(kind);
    }

	public void setMatched(boolean matched) {
		this.matched = matched;
	}

	public void pick(int kind) {
        if (canSelect(kind)) {
            this.advanceStep();
        }
	}

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

	protected boolean canAccept(int hitKind) {
        return this.accepts(hitKind);
    }

	public void clipTo(BoardPiece piece) {
        this.setClipBounds(new Rectangle(piece.getDrawX(), piece.getDrawY(), piece.getWidth(), piece.getHeight()));
	}

    /**
     * Whether this piece accepts the given kind: it has to be selected or pressable, not be busy,
     * and (if required) match the required kind.
     */
    protected boolean accepts(int kind) {
        // A requiredKind of -1 accepts every kind.
        return !this.busy && (this.pressable || this.selected)
                && (this.requiredKind == -1 || this.requiredKind == kind);
    }

    /** Stores the sub-image that should be shown when the frame number equals the given step. */
    protected void putRegion(int step, TextureRegion region) {
        // The map is created on first use. refreshRegion does nothing until then.
        if (this.regionMap == null) {
            this.regionMap = new HashMap<Integer, TextureRegion>();
        }

        this.regionMap.put(step, region);
    }

	public void followPiece(BoardPiece piece) {
        // The piece's cell is copied, and it becomes the target.
        this.takeCellOf(piece);
        this.slideToCellOf(piece);
        // Following clears the delay and turns arrival notification off, overriding what
        // slideToCellOf's resetTween set.
        this.delay = 0.0F;
        this.notifyOnArrive = false;
	}

	public void tryPress(int hitKind) {
        if (canAccept(hitKind)) {
            this.advanceStep();
        }
	}

    /**
     * Offsets and rotates the piece according to a side (0-3) and an orientation flag, then
     * places it in its current cell again. Any other side resets offset and rotation.
     */
    protected void setRotationFor(int leftDir, int rightDir, float height) {
        // Offsets are in cell units, since cellX/cellY multiply them by cellSize. For example,
        // side 2 with flag 1 and height 0.25 shifts a quarter cell right and rotates 90 degrees.
        float dx = 0.0F;
        float dy = 0.0F;
        float rotation = 0.0F;

        switch (leftDir) {
        case 0:
            dy = rightDir == 1 ? -height : height;
            rotation = rightDir == 1 ? 0.0F : 180.0F;
            break;

        case 1:
            dy = rightDir == 1 ? height : -height;
            rotation = rightDir == 1 ? 180.0F : 0.0F;
            break;

        case 2:
            dx = rightDir == 1 ? height : -height;
            rotation = rightDir == 1 ? 90.0F : -90.0F;
            break;

        case 3:
            dx = rightDir == 1 ? -height : height;
            rotation = rightDir == 1 ? -90.0F : 90.0F;
        }

        this.setOffset(dx, dy);
        // Must run after setOffset, because cellX/cellY read the offset when computing the
        // placement.
        this.placeAt(this.getColumn(), this.getRow());
        this.setRotation(rotation);
    }

}
