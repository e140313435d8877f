/*
 * Animates a line cast by one player and draws it. attachTo places two anchors from the player's
 * item frames and starts a throw timer. update then swings the pose between statuses 2 and 13
 * until throwLine stacks all points on anchor 1, and the nonzero tick turns on two relaxation
 * passes and a flying tail. When a frame needs no correction, the line counts as settled (hooked
 * 1): the tail then creeps between random targets and the ripples grow, while biting and released
 * tighten the line until it collapses. update rebuilds drawnPoints for paint, which reads player
 * and so needs attachTo first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

/**
 * A rope drawn as a chain of points. Each frame, every point is pulled toward its neighbours until
 * no gap is wider than maxGap. points holds the simulation positions, and drawnPoints holds the
 * facing-mirrored copy that paint draws.
 */
public final class Rope {
   /**
    * Starting spacing: throwLine restores maxGap to it, and update tightens maxGap to 7 only while
    * it still equals this value.
    */
   private static int defaultGap = 10;
   private int direction = 1;
   public byte segmentCount = 9;
   public ActorInfo player;
   Position[] points;
   Position[] drawnPoints;
   /**
    * Two hand points computed by attachTo: throwLine gathers the points at index 1, and grabAnchor
    * pins point 0 to either one.
    */
   private Position[] anchors;
   private int tick = 0;
   /**
    * Largest allowed gap between neighbours, with 1 px of slack: 10 after a throw, 7 once settled,
    * down to 4 while biting, and 2 after release.
    */
   int maxGap = defaultGap;
   /**
    * Added to the tail's y each frame while the tail is above player.y + height + 5; it grows by 1
    * per frame, so the climb turns into a fall.
    */
   private int velocityY = -8;
   /**
    * Either 0 or 1, and also used as a number: it drops the last point from the forward pass and
    * the last segment from painting.
    */
   int hooked = 0;
   /**
    * -1 when idle; attachTo sets it to 0 and update counts it up, and paint draws nothing until it
    * is back at -1.
    */
   int throwTimer = -1;
   private int rippleMaxSize = 25;
   /**
    * attachTo sets it to 0; a positive value enables the shake after a cut and the extra drawing
    * in paint, where it is looked up as an item id.
    */
   int targetId = -1;
   private int cooldown;
   boolean biting = false;
   boolean released = false;
   boolean pendingReset = false;
   private boolean ropeCut = false;
   private Position[] ripples;
   /**
    * state -1 asks for a reseed at the tail on the next settled frame, 0 means seeded, and -2 is
    * set when the line is cut.
    */
   private Position hookHead;
   private Position hookTarget;
   private Position hookPos;
   public static int[] rippleColors = new int[]{12577266, 10341591};
   /**
    * bounceCount steps through the shake sequence after a cut; bounceTimer is the random pause
    * before the sequence restarts.
    */
   private int bounceCount = 0;
   private int bounceTimer = 0;
   private int frame = 0;

   public Rope() {
      // The length is randomized for each rope. It must be set before points and drawnPoints are
      // sized from it. Later code indexes segmentCount - 2, so it must stay at least 2.
      this.segmentCount = (byte)(9 - 2 + MathUtil.random(4));
      this.ripples = new Position[2];

      for(int i = 0; i < 2; ++i) {
         // An x of -10 means the ripple has not been placed yet, and update snaps it onto the
         // rope.
         this.ripples[i] = new Position(-10, 0, i * 15);
      }

      this.anchors = new Position[2];
      this.anchors[0] = new Position();
      this.anchors[1] = new Position();
      this.points = new Position[this.segmentCount];
      this.drawnPoints = new Position[this.segmentCount];

      for(int i = 0; i < this.segmentCount; ++i) {
         this.points[i] = new Position();
         this.drawnPoints[i] = new Position();
      }

      this.hookHead = new Position(0, 0, -1);
      this.hookTarget = new Position(0, 0, -1);
      this.hookPos = new Position();
   }

   /**
    * Sets velocityY to a fresh negative value so the tail first flies up, then falls as update
    * adds 1 per frame. Points, maxGap, pendingReset and the bounce counters are left unchanged.
    */
   public final void reset() {
      this.tick = 0;
      this.hooked = 0;
      this.velocityY = -(10 + MathUtil.random(4));
      this.throwTimer = -1;
      this.biting = false;
      this.released = false;
      this.ropeCut = false;
   }

   /**
    * Binds the rope to a player and restarts the throw: after reset, throwTimer 0 starts the pose
    * swing in update and targetId 0 clears any catch. The item in slot 70, or the one its
    * frameIndex redirects to, must be a Monster for the cast to succeed.
    */
   public final void attachTo(ActorInfo player) {
      this.player = player;
      if (player.facing == 0) {
         this.direction = 1;
      } else {
         this.direction = -1;
      }

      this.reset();
      this.throwTimer = 0;
      this.targetId = 0;
      ItemTemplate item = ItemFactory.getItem(player.items, 70);
      if (item.frameIndex >= 0) {
         item = ItemFactory.getItem(item.frameIndex);
      }

      Monster data = (Monster)item;
      SpriteFrame icon3 = ItemFactory.frames[data.frameIds[3]];
      SpriteFrame icon14 = ItemFactory.frames[data.frameIds[14]];
      int x = player.x;
      int y = player.y + player.height;
      // Each anchor sits at the scaled right edge of frame 3 or 14. Example: with scale 2,
      // player.x 100, offsetX 4 and a 6 px frame, x is 100 + 8 + 12 = 120, and y rises by 5.
      this.anchors[0].x = x + data.offsetX[3] * Layout.scale + icon3.width * Layout.scale;
      this.anchors[0].y = y + data.offsetY[3] * Layout.scale - 5 * (Layout.scale - 1);
      this.anchors[1].x = x + data.offsetX[14] * Layout.scale + icon14.width * Layout.scale;
      this.anchors[1].y = y + data.offsetY[14] * Layout.scale - 5 * (Layout.scale - 1);
      this.hookHead.state = -1;
      // Only for the local player: clears the target and sends command 13.
      if (player.id == GameMidlet.player.id) {
         Game.clearTarget();
         Game.sendCommand((byte)13);
         return;
      }
   }

   /**
    * Stacks every point on anchor 1 and restores maxGap, so the passes that the raised tick
    * enables unfold the line from one spot.
    */
   public final void throwLine() {
      ++this.tick;
      this.maxGap = defaultGap;

      for(int i = 0; i < this.segmentCount; ++i) {
         this.points[i].x = this.anchors[1].x;
         this.points[i].y = this.anchors[1].y;
      }
   }

   /**
    * Pins the first point to an anchor and sets the pose that matches it: anchor 1 gives status
    * 13, anything else gives 2.
    */
   public final void grabAnchor(int index) {
      this.points[0].x = this.anchors[index].x;
      this.points[0].y = this.anchors[index].y;
      if (index == 1) {
         this.player.status = 13;
      } else {
         this.player.status = 2;
      }
   }

   public final void update() {
      if (this.player != null) {
         ++this.frame;
         if (this.frame >= 6) {
            this.frame = 0;
         }

         if (this.tick != 0) {
            boolean needsAdjust = false;
            if (this.hooked == 1) {
               // Middle points sag 6 px each frame and the passes below pull them back, so the
               // line hangs; with 9 points, indexes 1 to 6 sag, and the last two are left to the
               // float and the tail.
               for(int i = 1; i < this.segmentCount - 2; ++i) {
                  this.points[i].y += 6;
               }

               // Shake after a cut: count 1 shifts the points left 6, counts 5 to 7 shift them
               // right 6 each, counts 8 to 14 idle, and then a random pause in bounceTimer resets
               // the count.
               if (this.ropeCut && this.targetId > 0) {
                  ++this.bounceCount;
                  if (this.bounceCount < 2) {
                     for(int i = 1; i < this.segmentCount; ++i) {
                        this.points[i].x -= 6;
                     }
                  } else if (this.bounceCount > 4 && this.bounceCount < 8) {
                     for(int i = 1; i < this.segmentCount; ++i) {
                        this.points[i].x += 6;
                     }
                  } else if (this.bounceCount > 14) {
                     --this.bounceTimer;
                     if (this.bounceTimer < 0) {
                        this.bounceCount = 0;
                        this.bounceTimer = MathUtil.random(20);
                     }
                  }
               } else {
                  this.bounceTimer = MathUtil.random(20);
               }

               if (this.maxGap == defaultGap) {
                  this.maxGap = 7;
               }
            }

            int last = this.segmentCount - 1;
            // While hooked and not released, the forward pass skips the last point, which the hook
            // creep drives; after release it is pulled too. With 9 points and hooked 1, the pass
            // covers 1 to 7.
            int fixedTail = this.released ? 0 : 1;

            // pull each segment toward its predecessor when it is stretched too far
            for(int i = 1; i < this.segmentCount - this.hooked * fixedTail; ++i) {
               int dist = MathUtil.distance(this.points[i].x, this.points[i].y, this.points[i - 1].x, this.points[i - 1].y);
               // Example: a gap of 16 with maxGap 10 moves the point about 6 px toward its
               // neighbour; y is negated for the angle, and the products are shifted right by 10
               // bits.
               if (dist > this.maxGap + 1) {
                  needsAdjust = true;
                  int excess = dist - this.maxGap;
                  int angle = MathUtil.angle(this.points[i - 1].x - this.points[i].x, -(this.points[i - 1].y - this.points[i].y));
                  int stepX = excess * MathUtil.sin(MathUtil.toAngleIndex(angle)) >> 10;
                  int stepY = -(excess * MathUtil.cos(MathUtil.toAngleIndex(angle))) >> 10;
                  this.points[i].x += stepX;
                  this.points[i].y += stepY;
               }
            }

            // Flight of a thrown tail: a velocityY of -12 lifts it 12, then 11, and so on, while
            // it moves 10 right each frame, until its y reaches player.y + height + 5.
            if (this.points[last].y < this.player.y + this.player.height + 5) {
               this.points[last].x += 10;
               this.points[last].y += this.velocityY;
               ++this.velocityY;
            }

            // The backward pass keeps the points near the tail; once released, only the forward
            // pass runs, so the line is drawn toward point 0.
            if (!this.released) {
               // pull each segment toward its successor when it is stretched too far
               for(int i = last - 1; i > 0; --i) {
                  int dist = MathUtil.distance(this.points[i].x, this.points[i].y, this.points[i + 1].x, this.points[i + 1].y);
                  if (dist > this.maxGap + 1) {
                     needsAdjust = true;
                     int angle = MathUtil.angle(this.points[i + 1].x - this.points[i].x, -(this.points[i + 1].y - this.points[i].y));
                     int excess = dist - this.maxGap;
                     int stepX = excess * MathUtil.sin(MathUtil.toAngleIndex(angle)) >> 10;
                     int stepY = -(excess * MathUtil.cos(MathUtil.toAngleIndex(angle))) >> 10;
                     this.points[i].x += stepX;
                     this.points[i].y += stepY;
                  }
               }
            }

            if (!needsAdjust) {
               this.hooked = 1;
            }
         }

         if (this.throwTimer != -1) {
            ++this.throwTimer;
            // Every fourth frame flips the status between 2 and 13; the throw happens on a flip to
            // 13 once more than 16 frames have passed.
            if (MainCanvas.frameCount % 4 == 2) {
               if (this.player.status == 2) {
                  this.player.status = 13;
                  if (this.throwTimer > 16) {
                     this.throwLine();
                     this.throwTimer = -1;
                  }
               } else {
                  this.player.status = 2;
               }
            }
         }

         if (this.biting) {
            if (this.maxGap > 4 && MainCanvas.frameCount % 6 == 3) {
               --this.maxGap;
            }

            // For other players, the pose and point 0 alternate between the anchors every sixth
            // frame, because grabAnchor(1) sets status 13 and grabAnchor(0) sets 2.
            if (!this.released && MainCanvas.frameCount % 6 == 3 && this.player != GameMidlet.player) {
               if (this.player.status == 2) {
                  this.grabAnchor(1);
               } else {
                  this.grabAnchor(0);
               }
            }

            if (this.released && this.maxGap <= 4) {
               this.maxGap = 2;
               int collapsed = 0;
               if (!this.ropeCut) {
                  // Counts neighbour pairs still more than 1 px apart in x; at zero the line
                  // counts as collapsed, and the cut is recorded only once.
                  for(int i = 0; i < this.segmentCount - 1; ++i) {
                     if (!(MathUtil.abs(this.points[i + 1].x - this.points[i].x) <= 1)) {
                        ++collapsed;
                     }
                  }
               }

               if (collapsed == 0 && !this.ropeCut) {
                  this.hookHead.state = -2;
                  this.ropeCut = true;
               }
            }
         }

         if (this.pendingReset) {
            // A pending reset waits for status 2 or 13, so reattaching starts only from one of the
            // two throw poses.
            boolean canReset = this.player.status == 2 || this.player.status == 13;
            if (canReset) {
               this.attachTo(this.player);
               this.pendingReset = false;
            }
         }

         // Ripples grow each frame (by 2 while biting) and wrap to 0 above rippleMaxSize (+10 while
         // biting). When a ripple is at 0, it re-snaps to the second-to-last point.
         if (this.hooked != 0) {
            for(int i = 0; i < 2; ++i) {
               if (this.ripples[i].state == 0 || this.ripples[i].x == -10) {
                  this.ripples[i].x = this.points[this.segmentCount - 2].x;
                  this.ripples[i].y = this.points[this.segmentCount - 2].y;
               }

               if (this.biting) {
                  this.ripples[i].state += 2;
               } else {
                  ++this.ripples[i].state;
               }

               if (this.ripples[i].state > this.rippleMaxSize + (this.biting ? 10 : 0)) {
                  this.ripples[i].state = 0;
               }
            }
         }

         if (!this.released && this.hooked == 1) {
            // First settled frame: head, target and position all start at the tail, and cooldown
            // -1 lets the creep begin at once.
            if (this.hookHead.state == -1) {
               this.hookHead.x = this.hookPos.x = this.hookTarget.x = this.points[this.segmentCount - 1].x;
               this.hookHead.y = this.hookPos.y = this.hookTarget.y = this.points[this.segmentCount - 1].y;
               this.hookHead.state = 0;
               this.cooldown = -1;
            }

            Position head = this.hookHead;
            Position target = this.hookTarget;
            Position pos = this.hookPos;
            // dx and dy are taken before this frame's step, so a new target is chosen on the frame
            // after the tail reaches the old one.
            int dx = pos.x - target.x;
            int dy = pos.y - target.y;
            if (this.cooldown > 0) {
               --this.cooldown;
            }

            // The tail creeps 1 px per axis every other tick toward the target. After arrival it
            // waits out the cooldown unless a fish is biting.
            if ((this.cooldown <= 0 || this.biting) && MainCanvas.frameCount % 2 == 1) {
               if (MathUtil.abs(dx) > 0) {
                  if (dx > 0) {
                     pos.x -= 1;
                  } else {
                     pos.x += 1;
                  }

                  this.points[this.segmentCount - 1].x = pos.x;
               }

               if (MathUtil.abs(dy) > 0) {
                  if (dy > 0) {
                     pos.y -= 1;
                  } else {
                     pos.y += 1;
                  }

                  this.points[this.segmentCount - 1].y = pos.y;
               }
            }

            if (MathUtil.abs(dx) <= 0 && MathUtil.abs(dy) <= 0) {
               this.cooldown = 50 + MathUtil.random(100);
               // Targets scatter around the head, where the tail first settled, rather than around
               // the last target, so the tail wanders near one spot.
               target.x = head.x + 10 - MathUtil.random(20);
               target.y = head.y + MathUtil.random(6);
            }
         }

         if (this.player.facing == 0) {
            this.direction = 1;
         } else {
            this.direction = -1;
         }

         // mirror the rope around the player according to the facing direction
         for(int i = 0; i < this.segmentCount; ++i) {
            int offset = this.points[i].x - this.player.x;
            // Example: with player.x 50 and scale 1, a point at x 70 facing non-zero gives 30. The
            // second-to-last point, where the float is drawn, changes only for shifts of more than
            // 1 px, so it holds still on one-pixel changes.
            if (i != this.segmentCount - 2 || MathUtil.abs(this.drawnPoints[i].x - (this.player.x * Layout.scale + this.direction * offset)) > 1) {
               this.drawnPoints[i].x = this.player.x * Layout.scale + this.direction * offset;
            }

            this.drawnPoints[i].y = this.points[i].y;
         }

      }
   }

   public final void paint(Graphics g) {
      if (!this.pendingReset && this.throwTimer == -1) {
         // Shifted down by player.y while scaled; the translate back at the end must stay paired
         // with this one.
         if (Layout.scale > 1) {
            g.translate(0, this.player.y);
         }

         // Ripples are drawn only when the first ripple lies strictly inside the camera's
         // horizontal span.
         if (this.hooked != 0 && !this.released && this.ripples[0].x > 0 && this.ripples[0].x > Board.cameraX && this.ripples[0].x < Board.cameraX + MainCanvas.screenWidth) {
            g.setColor(rippleColors[Board.colorIndex]);

            for(int i = 0; i < 2; ++i) {
               // Each ring is state wide and half as tall, centred on x,y: state 20 gives a 20 by
               // 10 box starting at x - 10, y - 5.
               g.drawRoundRect(this.ripples[i].x - this.ripples[i].state / 2, this.ripples[i].y - this.ripples[i].state / 4, this.ripples[i].state, this.ripples[i].state / 2, this.ripples[i].state, this.ripples[i].state);
            }
         }

         g.setColor(8685448);
         if ((this.drawnPoints[0].x > Board.cameraX && this.drawnPoints[0].x < Board.cameraX + MainCanvas.screenWidth) || (this.drawnPoints[this.segmentCount - 1].x > Board.cameraX && this.drawnPoints[this.segmentCount - 1].x < Board.cameraX + MainCanvas.screenWidth)) {
            // When hooked, the last segment, from float to tail, is omitted; a segment whose lower
            // end is at or below player.y + height + 20 is skipped.
            for(int i = 0; i < this.segmentCount - 1 - this.hooked; ++i) {
               if (this.drawnPoints[i + 1].y < this.player.y + this.player.height + 20) {
                  g.drawLine(this.drawnPoints[i].x, this.drawnPoints[i].y, this.drawnPoints[i + 1].x, this.drawnPoints[i + 1].y);
               }
            }

            if (this.hooked == 0 && this.drawnPoints[this.segmentCount - 1].y < this.player.y + this.player.height + 10) {
               SelectList.fillBox(this.drawnPoints[this.segmentCount - 1].x, this.drawnPoints[this.segmentCount - 1].y, 2, 2, 0, g);
            }

            g.drawImage(PlayScreen.getInstance().floatImage, this.drawnPoints[this.segmentCount - 2].x, this.drawnPoints[this.segmentCount - 2].y, 3);
            if (this.released && this.targetId > 0) {
               PlayScreen.getInstance().fishSheet.drawFrame(0 + this.frame / 3, this.drawnPoints[this.segmentCount - 2].x + 2, this.drawnPoints[this.segmentCount - 2].y + 4, 0, 24, g);
               // The item flashes above the player and is shown on frames whose count mod 10 is 6
               // to 9.
               if (MainCanvas.frameCount % 10 > 5) {
                  ItemTemplate item = (ItemSprite) ItemFactory.getItem((short)this.targetId);
                  if (item != null) {
                     item.drawSelf(g, this.player.x * Layout.scale, this.player.y - 55 * Layout.scale, 3);
                  }
               }
            }
         }

         if (Layout.scale > 1) {
            g.translate(0, -this.player.y);
         }

      }
   }
}
