package coroutines;

public enum JobState {
   NONE
}
