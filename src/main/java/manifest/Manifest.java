package manifest;

import java.util.List;

public interface Manifest {
   // A copy kept to the parts that the keys name.
   Object copy(List keys);
}
