// Stand-in for Minecraft's ClientWorld (class_638): a dimension and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
	private final class_5321 dimension;
	final List<class_1297> entities = new ArrayList<>();

	public class_638(class_2960 dimension) { this.dimension = new class_5321(dimension); }
	public class_5321 method_27983() { return dimension; }
	public void method_53875(class_1297 entity) { entities.add(entity); entity.world = this; }
	public List<class_1297> entities() { return entities; }
}
