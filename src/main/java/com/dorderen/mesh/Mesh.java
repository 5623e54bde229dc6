package com.dorderen.mesh;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.theme.ThemeStore;

/**
 * An object to be drawn by OpenGL.
 */
public abstract class Mesh {

	/**
	 * Subclasses must fill these four buffers in their constructor, with 3 floats per vertex, one
	 * normal per vertex, and positions reset to 0.
	 */
	protected FloatBuffer vertexBuffer;
	
	protected ShortBuffer indexBuffer;
	
	protected ShortBuffer lineIndexBuffer;
	
	protected FloatBuffer normalBuffer;

    /** Vertex buffer ID. */
    private int vertexBufferId;
    
    /** Index buffer ID. */
    private int indexBufferId;
    
    private int lineIndexBufferId;
    
    private int normalBufferId;

    public float translateX = 0;
    
    public float translateY = 0;
    
    public float translateZ = 0;
    
    public float rotateX = 0;
    
    public float rotateY = 0;
    
    public float rotateZ = 0;
    
    public float scaleX = 1;
    
    public float scaleY = 1;
    
    public float scaleZ = 1;

    /**
     * Absolute transformation of the mesh. 
     */
    public Transform3D transform = new Transform3D(MatrixMode.FOR_GENERAL);
    
    private float loadedColors[];
    
    private float diffuseColors[];
    
    private float specularColors[];
    
    private float emissionColors[];

    /**
     * Black, zero-alpha RGBA used to switch material terms off; glMaterialfv reads four values
     * from it.
     */
    private float zeroColor[] = new float[] { 0, 0, 0, 0};
    
    /**
     * Indicates whether the mesh is visible or not.
     */
    public boolean visible = true;
    
    /**
     * Indicates whether the mesh has been uploaded into hardware buffer objects.
     */
    private boolean buffersReady = false;
    
    private String resourceName;
    
    private boolean wireframe;
    
    /**
     * Constructor. 
     * @param resourceName
     * @param wireframe
     */
    protected Mesh(String resourceName, boolean wireframe) {
    	this.resourceName = resourceName;
    	this.wireframe = wireframe;
    	// Lines emit no colour until loadMaterial, so a line draw never needs it first.
    	this.emissionColors = zeroColor;
	}
    
    /**
     * Draws the mesh using buffer objects.
     */
    private final void drawVbo(GL11 gl11, boolean asLines) {
      // Bind the previously generated vertex buffer.
      gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferId);
      // With a buffer bound, the last argument is a byte offset into that buffer, not a client
      // array.
      gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
      
      gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, normalBufferId);
      gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);

      // Bind the element array for either the edges or the faces.
      if (wireframe || asLines) {
    	  gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, lineIndexBufferId);
    	  // Counts come from the client buffers' limits, so those buffers must still be set after
    	  // uploading.
    	  gl11.glDrawElements(GL10.GL_LINES, lineIndexBuffer.limit(), GL10.GL_UNSIGNED_SHORT, 0);    	  
      } else {
          gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    	  gl11.glDrawElements(GL10.GL_TRIANGLES, indexBuffer.limit(), GL10.GL_UNSIGNED_SHORT, 0);
      }
      
      // Bind the two buffers back to zero.
      gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
      gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);

    }
    
    /**
     * Release resources allocated for this mesh.
     */
    public final void release() {

    	// After this the mesh must not be drawn or uploaded, since the transform and buffers are
    	// null.
    	transform.release();
    	transform = null;
    	
    	vertexBuffer = null;
        indexBuffer = null;
        lineIndexBuffer = null;
        normalBuffer = null;
        
        loadedColors = null;
        diffuseColors = null;
        specularColors = null;
        emissionColors = null;
        zeroColor = null;
    }
    
    /**
     * Loads material parameters per a color from the theme. 
     * @param themes theme storage
     * @param colorName key of a color with the theme
     */
    public final void loadMaterial(ThemeStore themes, String colorName){
    	
    	// Must run before a filled draw, because until then the fill colour arrays are null. Ambient,
    	// diffuse and emission share one array, and specular is zero.
    	this.loadedColors = themes.getColor(colorName, resourceName);
    	
    	this.diffuseColors = loadedColors;
    	this.specularColors = zeroColor;
    	this.emissionColors = loadedColors;
    }

    /**
     * Draws the mesh.
     */
    public final void draw(GL10 gl10, boolean asLines) {
    	// Filled meshes are lit by the theme colour with no emission. Line drawing zeroes the
    	// lighting terms and emits the colour instead, so lines keep it whatever the lights.
    	if (visible) {
            
            /*
             * Since the vertexBuffer is a floatBuffer, we request the next  
             * bit of data as a Single-Precision Floating Point value and  
             * using 0 since the data is consecutive within the buffer.   
             */  
    		
    		if (!wireframe && !asLines) {
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, loadedColors, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuseColors, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specularColors, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, zeroColor, 0);
    		} else {
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, zeroColor, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, zeroColor, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, zeroColor, 0);
    			gl10.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, emissionColors, 0);
    		}
        	
            // Replaces the current matrix rather than multiplying it.
            gl10.glLoadMatrixf(transform.getModel(), 0);
        	gl10.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        	gl10.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);

            /*   
             * The index buffer is a short buffer, so glDrawElements accepts   
             * a GL_UNSIGNED_SHORT type argument that explains the data type   
             * in our index buffer.   
             */  
            if (buffersReady) {
            	// The cast holds because buffersReady is set only by uploadBuffers, which took a
            	// GL11.
            	drawVbo((GL11) gl10, asLines);
        	} else {
        		if (wireframe || asLines) {
        			gl10.glDrawElements(GL10.GL_LINES, lineIndexBuffer.limit(), GL10.GL_UNSIGNED_SHORT, lineIndexBuffer);
        		} else {
        			gl10.glDrawElements(GL10.GL_TRIANGLES, indexBuffer.limit(), GL10.GL_UNSIGNED_SHORT, indexBuffer);
        		}
        	}
    	}
    	
    }
    
    /**
     * Uploads the vertex, normal and index buffers into hardware buffer objects.
     */
    public final void uploadBuffers(GL11 gl11) {
    	int hwIds[] = new int[4];
    	
    	gl11.glGenBuffers(4, hwIds, 0);
    	
    	vertexBufferId = hwIds[0];
    	normalBufferId = hwIds[1];
    	indexBufferId = hwIds[2];
    	lineIndexBufferId = hwIds[3];
    	
    	gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferId);
    	// glBufferData reads from the buffer position, so rewind first. Sizes are in bytes: 4 per
    	// float and 2 per short.
    	vertexBuffer.position(0);
    	gl11.glBufferData(GL11.GL_ARRAY_BUFFER, vertexBuffer.capacity() * 4, vertexBuffer, GL11.GL_STATIC_DRAW);
    	
    	gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, normalBufferId);
    	normalBuffer.position(0);
    	gl11.glBufferData(GL11.GL_ARRAY_BUFFER, normalBuffer.capacity() * 4, normalBuffer, GL11.GL_STATIC_DRAW);
    	
    	gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    	indexBuffer.position(0);
    	gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * 2, indexBuffer, GL11.GL_STATIC_DRAW);

       	gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, lineIndexBufferId);
    	lineIndexBuffer.position(0);
    	gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, lineIndexBuffer.capacity() * 2, lineIndexBuffer, GL11.GL_STATIC_DRAW);
        
    	gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
    	gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
    	
    	buffersReady = true;
	}
    
    /**
     * Switches back to drawing from the client-side buffers.
     */
    public final void disableVbo() {
    	// Buffer ids are kept; drawing uses the client buffers until uploadBuffers runs again and
    	// generates new ids.
    	buffersReady = false;
    }

}
