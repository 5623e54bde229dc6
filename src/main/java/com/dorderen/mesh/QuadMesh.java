/*
 * Builds one static mesh from many copies of a flat rectangle, one copy per Transform3D given.
 * Each copy's four corners and normals go through its transform and are written into shared
 * arrays. Face and edge indices are shifted so that each copy points at its own four vertices. The
 * arrays are then copied into direct buffers, which the base Mesh draws as triangles or as lines.
 */
package com.dorderen.mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.dorderen.matrix.Transform3D;

/**
 * Uses two triangles to simulate a quad 
 */
public final class QuadMesh extends Mesh {
	
	/** How many vertices make up a face */
	private final byte verticesPerFace = 4;
	
	/** How many indices make up a face */
	private final byte indicesPerFace = 6;
	
	/** How many indices make up the edges of a face */
	private final byte edgeIndicesPerFace = 8;
	
	public QuadMesh(float width, float height, Transform3D transforms[], String resourceName, boolean wireframe){
		super(resourceName, wireframe);
		
		// Sizes are 4 vertices times 3 coordinates per copy, so 5 transforms need 60 floats. The
		// corner and normal tables are built here only to read their lengths.
		float vertices[] = new float[diamondVertices(width, height).length * diamondVertices(width, height)[0].length * transforms.length];
		short faces[] = new short[indicesPerFace * transforms.length];
		short edges[] = new short[edgeIndicesPerFace * transforms.length];
		float normals[] = new float[normals().length * normals()[0].length * transforms.length];
		
		float diamond[][] = diamondVertices(width, height);
		short absoluteFaces[] = faceIndices();
		short absoluteEdges[] = edgeIndices();
		float absoluteNormals[][] = normals();
		
		// Scratch output reused by every transformPoint call, for positions as well as normals, so
		// each result is copied out before the next call overwrites it.
		float normal[] = new float[3];
		
		for (int t = 0; t < transforms.length; t++) {
			for (int v = 0; v < verticesPerFace; v++) {

				// calculate vertices
				transforms[t].transformPoint(false, diamond[v], normal);
				// Copy t, vertex v starts at float (t*4+v)*3. For t=2 and v=1 that is float 27.
				vertices[(t * verticesPerFace + v) * 3] = normal[0];
				vertices[(t * verticesPerFace + v) * 3 + 1] = normal[1];
				vertices[(t * verticesPerFace + v) * 3 + 2] = normal[2];
				
				// calculate normals
				transforms[t].transformPoint(true, absoluteNormals[v], normal);
				normals[(t * verticesPerFace + v) * 3] = normal[0];
				normals[(t * verticesPerFace + v) * 3 + 1] = normal[1];
				normals[(t * verticesPerFace + v) * 3 + 2] = normal[2];
			}
			
			for (int i = 0; i < indicesPerFace; i++) {
				// Shifting by t*4 keeps each copy inside its own vertices. Copy 2 turns
				// {0,3,1,2,0,1} into {8,11,9,10,8,9}.
				faces[t * indicesPerFace + i] =  (short) (absoluteFaces[i] + t * verticesPerFace);
			}
			
			for (int i = 0; i < edgeIndicesPerFace; i++) {
				edges[t * edgeIndicesPerFace + i] =  (short) (absoluteEdges[i] + t * verticesPerFace);
			}
		}

        // Each float takes 4 bytes. Native byte order and position 0 let OpenGL read the data from
        // the start.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
        // Each index is a 2-byte short, matching GL_UNSIGNED_SHORT in the draw calls.
        ByteBuffer sbb = ByteBuffer.allocateDirect(faces.length * 2);
        sbb.order(ByteOrder.nativeOrder());
        indexBuffer = sbb.asShortBuffer();
        indexBuffer.put(faces);
        indexBuffer.position(0);
        
        ByteBuffer sbb2 = ByteBuffer.allocateDirect(edges.length * 2);
        sbb2.order(ByteOrder.nativeOrder());
        lineIndexBuffer = sbb2.asShortBuffer();
        lineIndexBuffer.put(edges);
        lineIndexBuffer.position(0);

        ByteBuffer vbb2 = ByteBuffer.allocateDirect(normals.length * 4);
        vbb2.order(ByteOrder.nativeOrder());
        normalBuffer = vbb2.asFloatBuffer();
        normalBuffer.put(normals);
        normalBuffer.position(0);
 	}
	
	/**
	 * Absolute vertices making up the two triangles of a diamond.
	 * @param width
	 * @param height
	 */
	private final float[][] diamondVertices(float width, float height) {
		// The rectangle is centred on the origin in the z=0 plane. Corners are 0 top-left, 1
		// bottom-right, 2 top-right and 3 bottom-left. With width 2 and height 1 they are
		// (-1,0.5), (1,-0.5), (1,0.5) and (-1,-0.5).
		float triangle [][] = new float[4][3];
		
		 triangle[0][0] = -width / 2.0f;
		 triangle[0][1] =  height / 2.0f;
		 triangle[0][2] =  0.0f;
		 
		 triangle[1][0] =  width / 2.0f;
		 triangle[1][1] = -height / 2.0f;
		 triangle[1][2] =  0.0f;

		 triangle[2][0] =  width / 2.0f;
		 triangle[2][1] =  height / 2.0f;
		 triangle[2][2] =  0.0f;

		 triangle[3][0] = -width / 2.0f;
		 triangle[3][1] = -height / 2.0f;
		 triangle[3][2] =  0.0f;
		
		return triangle;
	}
	
	/**
	 * Face indices making up the diamond.
	 */
	private final short[] faceIndices() {
		// Two triangles share the diagonal 0-1. Seen from +z, both 0-3-1 and 2-0-1 wind
		// counter-clockwise.
		return new short[] { 0, 3, 1, 2, 0, 1 };
	}
	
	/**
	 * Edge indices making up the edges of the diamond.
	 */
	private final short[] edgeIndices() {
		// Four line segments for GL_LINES trace the outline 0-3-1-2-0 and leave out the diagonal.
		return new short[] { 0, 3, 3, 1, 1, 2, 2, 0 };
	}

	/**
	 * Normals of the diamond.
	 */
	private final float[][] normals() {
		// Every corner's normal is +z, matching the winding of the faces before transforming.
		float[][] normals = new float[4][3];
		
		normals[0][0] = 0.0f;
		normals[0][1] = 0.0f;
		normals[0][2] = 1.0f;

		normals[1][0] = 0.0f;
		normals[1][1] = 0.0f;
		normals[1][2] = 1.0f;
		
		normals[2][0] = 0.0f;
		normals[2][1] = 0.0f;
		normals[2][2] = 1.0f;
		
		normals[3][0] = 0.0f;
		normals[3][1] = 0.0f;
		normals[3][2] = 1.0f;
		return normals;
	}

}
