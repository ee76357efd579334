package filters;

/** A colour lookup filter whose lookup image is a PNG texture (same grid as ColorLookupFilter). */
public class TextureBlendFilter extends ColorLookupFilter {
}
