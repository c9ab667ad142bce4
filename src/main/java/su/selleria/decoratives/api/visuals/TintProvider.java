/*
 * Maps a model tint index to a packed colour; WHITE returns -1, with every bit set.
 */
package su.selleria.decoratives.api.visuals;

@FunctionalInterface
public interface TintProvider {
	TintProvider WHITE = tintIndex -> -1;

	int getTint(int tintIndex);
}
