package app.editor;

public final class ApplyLevelTask implements Runnable {
   public final ImageEditSession session;
   public final Integer[] pair;
   public final int index;
   public final float value;

   public ApplyLevelTask(ImageEditSession session, Integer[] pair, int index, float value) {
      this.session = session;
      this.pair = pair;
      this.index = index;
      this.value = value;
   }

   @Override
   public final void run() {
      ImageEditSession session = this.session;
      // Before the undone value is applied, the current value is pushed for redo. It is stored as
      // an int times 10, rounded, so 0.29999995 (slider 0.3) becomes 3.
      Integer[] step = new Integer[2];
      step[0] = this.pair[0];
      step[1] = Math.round(this.session.settingValues[this.index] * 10.0F);
      session.redoStack.add(step);
      // Both setters and syncSwitches run only after the redo entry is recorded.
      this.session.applySetting(this.index, this.value, false, true);
      this.session.activity.updateSettingProgress(this.index);
   }
}
