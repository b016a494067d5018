/*
 * Runs a 15x15 tank battle board. The constructor turns an int map into caselles, where 1 marks an
 * Obstacle, and keeps the map itself as mapaGrafic; CrearTanks then puts four tanks on the corners
 * with one Jugador each. PosicionsPossibles computes moves by filtering a square of candidate
 * cells through pucArribarhi and its walk helpers, while attacks and missiles travel in a straight
 * line through buscarPosicioOnAtacar until they meet an obstacle, a living tank or the edge.
 * FerTorn plays an AI turn for tanks 1 to 3, choosing among direct attack, move-and-attack and
 * missile options, applying them to the board and returning action and direction codes. Shared
 * state is the tanks list, whose positions and armour existeixTank reads, and caselles, whose
 * obstacles existeixObstacle reads; CrearTanks must run before any method that reads tanks.
 */
package Inici;

import java.util.ArrayList;

//TAULD DE JOC:
//->Conté unes dimensions de 15x15
//->Conté 4 tanks, cada un a una cantonada

public class Tauler {

	/**
	 * Same array object the constructor received, not a copy, so the 0 values written by
	 * destruirObjecte and canviarPosicio show up in the caller's map too.
	 */
	private int[][] mapaGrafic;

	/**
	 * Indexed [x][y]: x is the row that the YU/YD helpers walk, and y is the column that the XL/XR
	 * helpers walk. After omplirTauler only destruirObjecte replaces cells; tank moves are kept in
	 * tanks, not here.
	 */
	private ObjectesDeTauler[][] caselles;
	/**
	 * Index 0 is the tank at (0,0), and 1 to 3 are the other corners. Many methods call get(0) to
	 * get(3) directly, so CrearTanks must have filled this first.
	 */
	private final ArrayList<Tank> tanks= new ArrayList<Tank>();
	/**
	 * Runs parallel to tanks: atacarTank credits points to the entry whose index matches the
	 * attacking tank.
	 */
	private final ArrayList<Jugador> jugadors= new ArrayList<Jugador>();

	
	
/**
 * Reads only the top-left 15x15 of mapa. A 1 becomes an Obstacle even on a corner, because that
 * test comes first. Otherwise the four corners get a plain Tank and every other cell an empty
 * ObjectesDeTauler.
 */
private void omplirTauler(int[][] mapa)
{
		
	this.caselles  = new ObjectesDeTauler[15][15];
		
	for (int i = 0; i < 15; i++) { 
		for (int j = 0; j < 15; j++) {
			if(mapa[i][j]==1)
			{
				caselles[i][j] = new Obstacle();
			}
			else if((i==0 && j==0)||(i==0 && j==14)||(i==14 && j==0)||(i==14 && j==14))
			{
				caselles[i][j] = new Tank();
			}
			else
			{
			caselles[i][j] = new ObjectesDeTauler();
			}
		}
	}
}

/**
 * Builds the four tanks in index order 0 to 3, with one Jugador per tank, and returns the field
 * list itself. Each argument is a type code for crearTipusTank: jugador for index 0, and enemic_1
 * to enemic_3 for indices 1 to 3. Another call appends four more entries to both lists, while the
 * other methods only read indices 0 to 3.
 */
public ArrayList<Tank> CrearTanks(int jugador, int enemic_1, int enemic_2, int enemic_3)
{
	Tank t;
	
	for(int i=0; i<4; i++)
	{
		t = crearTank(i, jugador, enemic_1, enemic_2, enemic_3);
		
		// Only index 0 is built with false; the three enemies get true.
		if(i==0)
		{	
			jugadors.add(new Jugador(false));
		}
		else
		{
			jugadors.add(new Jugador(true));
		}
		
		tanks.add(t);
	}
	
	return tanks;

}


/**
 * Maps the index to a corner: 0 to (0,0), 1 to (0,14), 2 to (14,0), and any other value to
 * (14,14). The same Posicio object is passed to both assignarPosicio and assignarPosicioInicial.
 */
private Tank crearTank(int i, int jugador, int enemic_1, int enemic_2, int enemic_3)
{
	Tank t;
	Posicio p=null;
	if(i==0) {
		p = new Posicio(0,0);	
		t = crearTipusTank(jugador);
		t.assignarPosicio(p);
		t.assignarPosicioInicial(p);
	}
	else if(i==1) {
		p = new Posicio(0,14);
		t=crearTipusTank(enemic_1);
		t.assignarPosicio(p);
		t.assignarPosicioInicial(p);

	}
	else if(i==2) {
		p = new Posicio(14,0);
		t=crearTipusTank(enemic_2);
		t.assignarPosicio(p);
		t.assignarPosicioInicial(p);
	}
	else {
		p = new Posicio(14,14);
		t=crearTipusTank(enemic_3);
		t.assignarPosicio(p);
		t.assignarPosicioInicial(p);
	}	
	
	return t;
}
	
/**
 * Type codes are 1 Artilleria, 2 Terrestre and 3 Antiaeri. Any other code returns the plain Tank
 * built on the first line.
 */
private Tank crearTipusTank(int tipus)
{
	Tank t = new Tank();
	switch(tipus) {
	case 1: t= new Artilleria();
		break;
	case 2: t= new Terrestre();
		break;
	case 3: t= new Antiaeri();
	    break;
	}
	return t;
}

	

/**
 * Lists the cells tank t may move to this turn. It scans the (2m+1) by (2m+1) square centred on
 * the tank, where m is getMov, row by row through seguentCandidat. A cell is kept only when it is
 * on the board and not the current cell, lies within m by Manhattan distance, is free of obstacles
 * and living tanks, and passes pucArribarhi. Example: m = 2 scans 25 cells from (x-2, y-2) to
 * (x+2, y+2); the corner (x-2, y-2) is at distance 4 and is dropped.
 */
public ArrayList<Posicio> PosicionsPossibles(int t)
{
	ArrayList<Posicio> p= new ArrayList<Posicio>();

	
	Tank ta = this.tanks.get(t);
	Posicio posActual = ta.getPosicio();
	int moviments = ta.getMov();
	
	// Equals the square's cell count, so the loop ends right after seguentCandidat has produced
	// the bottom-right cell.
	int candidatsDisponibles = (moviments+moviments+1)*(moviments+moviments+1);
	Posicio iCan = new Posicio(posActual.x()-moviments,posActual.y()-moviments);
	
	for(int i=0; i<candidatsDisponibles; i++)
	{
		if(!ForaRang(iCan) && (iCan.x()!=posActual.x() || iCan.y()!=posActual.y()))
		{
			// The distance, obstacle and tank tests come before pucArribarhi, which walks the
			// board, because && stops at the first false.
			if(moviments >= diferenciaMov(posActual, iCan) && !existeixObstacle(iCan) && this.existeixTank(iCan)<0 && pucArribarhi(iCan, t, moviments))
			{
				p.add(iCan);
			}	
		}
		iCan = seguentCandidat(iCan, moviments, posActual);
	}
		
	return p;
}

/**
 * Manhattan distance |dx| + |dy|. Example: (3,7) and (5,4) give 2 + 3 = 5. moure also uses it to
 * rank candidate cells by how close they are to a target.
 */
private int diferenciaMov(Posicio  posActual, Posicio iCan)
{
	int dif_x;
	if(posActual.x()>iCan.x())
	{
		dif_x = posActual.x()-iCan.x();
	}
	else
	{
		dif_x = iCan.x()-posActual.x();
	}
	
	int dif_y;
	if(posActual.y()>iCan.y()) 
	{
		dif_y = posActual.y()-iCan.y();
	}
	else
	{
		dif_y = iCan.y()-posActual.y();
	}
	
	return dif_x + dif_y;
}


//Mètode per comprovar si es pot arribar a una posició donada
private boolean pucArribarhi(Posicio iCan, int t, int moviments )
{
	// Tries path shapes in a fixed order and stops at the first that works, since each later step
	// runs only while arribat is false. Cases 1 and 2 try a vertical leg to iCan's row, then a
	// horizontal leg. Cases 3 to 8 try a horizontal leg to iCan's column, then a vertical leg.
	// Last, the movPos helpers try a bend at each intermediate row or column.
	boolean arribat = false;
	Posicio posActual = this.tanks.get(t).getPosicio();
	
	int moviments_a_realitzar = moviments;
	
	// For a target in the same row, only one straight walk is tried: to the right when the
	// target's column is larger, otherwise to the left.
	if(iCan.x()==posActual.x())
	{	
		if(posActual.y()<iCan.y())
		{
			arribat = comprovarPosicionsXR(posActual, iCan, moviments_a_realitzar);
		}
		else
		{
			arribat = comprovarPosicionsXL(posActual, iCan, moviments_a_realitzar);
		}
	}
	else
	{	 
		// The target is in a row above, with a smaller x.
		if(posActual.x()>iCan.x())
		{	
			// posNova is the corner in the current column at the target's row. p1 records whether
			// the vertical walk up to it is clear within the budget.
			Posicio posNova = new Posicio(iCan.x(), posActual.y());
			boolean p1 = comprovarPosicionsYU(posActual, posNova, moviments_a_realitzar);
			// When the target shares the current column, posNova is the target itself, so the
			// straight walk alone decides.
			arribat = p1 && posNova.x()==iCan.x() && posNova.y()==iCan.y();
			
			//Cas 1
			if(!arribat)
			{
				// The horizontal leg starts from posNova, with the budget reduced by an amount
				// taken from the row difference.
				arribat = p1 && posNova.y()>iCan.y() && 
				comprovarPosicionsXL(posNova, iCan, moviments_a_realitzar-(posActual.x()-iCan.x()));
			
			}
			//Cas 2
			if(!arribat)
			{
				arribat = p1 && posNova.y()<iCan.y() && 
				 comprovarPosicionsXR(posNova, iCan, moviments_a_realitzar-(iCan.x()-posActual.x()));
			
			}
			
			//Cas 3
			//Mirem la posició inicial	
			if(!arribat)
			{
				// From here on the corner is in the current row at the target's column, so the
				// horizontal leg comes first.
				posNova =  new Posicio(posActual.x(), iCan.y());
				
				arribat = posNova.y()>posActual.y() && 
							comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
							&& posNova.x() > iCan.x() 
							&& comprovarPosicionsYU(posNova, iCan, moviments_a_realitzar -(posNova.y()- posActual.y()));
			}
			//Cas 4
			if(!arribat)
			{
				arribat = posNova.y()>posActual.y() && 
						comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
						&& posNova.y() > posActual.y() 
						&& posNova.x() < iCan.x()
						&& comprovarPosicionsYD(posNova, iCan, moviments_a_realitzar -(posActual.y()- posNova.y()));
			}
			
			//Cas 5
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()>posActual.y() && 
						comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() == iCan.x();
					
			}
			
			//Cas 6
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() > iCan.x()
						&& comprovarPosicionsYU(posNova, iCan, moviments_a_realitzar -(posNova.y()- posActual.y()));
			}
			
			//Cas 7
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar) 
						&& posNova.y() > posActual.y() 
						&& posNova.x() < iCan.x()
						&& comprovarPosicionsYD(posNova, iCan, moviments_a_realitzar -(posActual.y()- posNova.y()));
			}
			
			//Cas 8
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar)
						&& posNova.x() == iCan.x();
			}
		
			
			//Camins en diagonal
			if(!arribat)
			{
				// Bent paths: a bend is tried at each column reached while walking right, then
				// left, then at each row reached while walking up.
				arribat = movPosRDRL(posActual, iCan, moviments);
			}

			if(!arribat)
			{
				arribat = movPosLDRL(posActual, iCan, moviments);
			}

			if(!arribat)
			{
				arribat =  movPosURDU(posActual, iCan, moviments);
			}
			
			if(!arribat)
			{	
				arribat =movPosULDU(posActual, iCan, moviments);
			}

		}
		else //Posicio actual es menor que el candidat
		{
			// The target is in a row below, with a larger x. The same sequence of shapes is tried,
			// with the first vertical walk going down.
			Posicio posNova = new Posicio(iCan.x(), posActual.y());
			boolean p1 = comprovarPosicionsYD(posActual, posNova, moviments_a_realitzar);
			arribat = p1 && posNova.x()==iCan.x() && posNova.y()==iCan.y();
			
			//Cas 1
			if(!arribat)
			{
				arribat = p1 && posNova.y()>iCan.y() && 
				comprovarPosicionsXL(posNova, iCan, moviments_a_realitzar-(posActual.x()-iCan.x()));
			
			}
			//Cas 2
			if(!arribat)
			{
				arribat = p1 && posNova.y()<iCan.y() && 
				 comprovarPosicionsXR(posNova, iCan, moviments_a_realitzar-(iCan.x()-posActual.x()));
			
			}
			
			//Cas 3
			//Mirem la posició inicial	
			if(!arribat)
			{
				posNova =  new Posicio(posActual.x(), iCan.y());
				
				arribat = posNova.y()>posActual.y() && 
						comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() > iCan.x() 
						&& comprovarPosicionsYU(posNova, iCan, moviments_a_realitzar -(posNova.y()- posActual.y()));
			}
			
			//Cas 4
			if(!arribat)
			{
				arribat = posNova.y()>posActual.y() && 
						comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
						&& posNova.y() > posActual.y() 
						&& posNova.x() < iCan.x()
						&& comprovarPosicionsYD(posNova, iCan, moviments_a_realitzar -(posActual.y()- posNova.y()));
			}
			
			//Cas 5
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()>posActual.y() && 
						comprovarPosicionsXR(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() == iCan.x();
					
			}
			
			//Cas 6
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() > iCan.x()
						&& comprovarPosicionsYU(posNova, iCan, moviments_a_realitzar -(posNova.y()- posActual.y()));
			}
			
			//Cas 7
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar) 
						&& posNova.x() < iCan.x()
						&& comprovarPosicionsYD(posNova, iCan, moviments_a_realitzar -(posActual.y()- posNova.y()));
			}
			
			//Cas 8
			//Mirem la posició inicial
			if(!arribat)
			{
				arribat = posNova.y()<posActual.y() && 
						comprovarPosicionsXL(posActual, posNova, moviments_a_realitzar)
						&& posNova.x() == iCan.x();
		
			}
									
			//Camins en diagonal
			if(!arribat)
			{
				arribat = movPosRDRL(posActual, iCan, moviments);
			}

			if(!arribat)
			{
				arribat = movPosLDRL(posActual, iCan, moviments);
			}

			if(!arribat)
			{
				// The last two helpers here walk down, not up.
				arribat =  movPosDRDU(posActual, iCan, moviments);
			}
			
			if(!arribat)
			{	
				arribat =movPosDLDU(posActual, iCan, moviments);
			}

		}
														 								
		
	}
	return arribat;
}
	

/**
 * Advances in the scan order that PosicionsPossibles uses: along the row until the column reaches
 * posIn.y() + moviments, then to the next row, starting again at column posIn.y() - moviments.
 * Example with posIn (5,5) and moviments 1: (4,4), (4,5), (4,6), (5,4), (5,5), and so on up to
 * (6,6). The two conditions cover every case, so the (0,0) start value is never returned.
 */
private Posicio seguentCandidat(Posicio iCan, int moviments, Posicio posIn)
{
	Posicio fi = new Posicio(0,0);
	
	if(iCan.y()<posIn.y()+moviments)
	{
		 fi = new Posicio(iCan.x(), iCan.y()+1);
	}
	else if(iCan.y()>=posIn.y()+moviments)
	{
		fi = new Posicio(iCan.x()+1, posIn.y()-moviments);
	}
	return fi;
}


//Comprovar el camí des de la posició actual fins al lloc candidat començant cap a la dreta
private boolean movPosRDRL(Posicio posActual, Posicio iCan, int moviments )
{
	// Walks right along the current row one column at a time, spending one move per column. At
	// each column j it tries a vertical walk down from (x, j) to (iCan.x(), j), then a horizontal
	// walk to iCan with the remaining budget. The loop ends on success, when the budget runs out,
	// or when the cell it tests is off the board, an obstacle or a living tank.
	boolean arribat = false;
	
	int i = posActual.x();
	int j = posActual.y()+1;
	Posicio pos= new  Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0)
	{
		mov--;
		pos= new  Posicio(i,j);
		Posicio pos2 = new Posicio(iCan.x(), j);
		
		// The vertical leg costs iCan.x() - pos.x() moves, so mov must cover that before
		// comprovarPosicionsYD runs.
		if(mov>0 && mov>=(pos2.x()-pos.x()) && !ForaRang(pos2) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsYD(pos, pos2, mov))
		{
			// The last leg goes right or left depending on which side of the bend column the
			// target lies.
			if(iCan.y()>pos2.y())
			{
				arribat = comprovarPosicionsXR(pos2, iCan, mov -(pos2.x()-pos.x())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsXL(pos2, iCan, mov -(pos2.x()-pos.x()));
			}	
		}
		j++;		
	}

	return arribat;
}

//Comprovar el camí des de la posició actual fins al lloc candidat començant cap a l'esquerra
private boolean movPosLDRL(Posicio posActual, Posicio iCan, int moviments )
{
	// Mirror of movPosRDRL, going left. The guard also requires the straight walk from the start
	// to the current column to pass comprovarPosicionsXL, and j > 0 stops the walk before column
	// 0.
	boolean arribat = false;
	
	int i = posActual.x();
	int j = posActual.y()-1;
	Posicio pos= new  Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && j>0 && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsXL(posActual,pos, mov))
	{
		mov--;
		pos= new  Posicio(i,j);
		Posicio pos2 = new Posicio(iCan.x(), j);
		
		if(mov>0 && mov>=(pos2.x()-pos.x()) && !ForaRang(pos2) && !existeixObstacle(pos2) && this.existeixTank(pos2)<0 && comprovarPosicionsYD(pos, pos2, mov))
		{
			if(iCan.y()>pos2.y())
			{
				arribat = comprovarPosicionsXR(pos2, iCan, mov -(pos2.x()-pos.x())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsXL(pos2, iCan, mov -(pos2.x()-pos.x()));
			}	
		}
		
		j--;	
		
	}
	
	return arribat;
}

//Comprovar el camí des de la posició actual fins al lloc candidat començant cap avall
private boolean movPosDRDU(Posicio posActual, Posicio iCan, int moviments )
{
	// Walks down the current column one row at a time. At each row i it tries a horizontal walk
	// right to (i, iCan.y()), then a vertical leg to iCan. The guard requires comprovarPosicionsYD
	// to pass from the start to the current row.
	boolean arribat = false;
	
	int i = posActual.x()+1;
	int j = posActual.y();
	Posicio pos= new  Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsYD(posActual, pos, mov))
	{
		mov--;
		pos= new  Posicio(i,j);
		Posicio pos2 = new Posicio(i, iCan.y());
		
		if(mov>0 && !ForaRang(pos2) && mov>=(pos2.y()-pos.y()) && !existeixObstacle(pos2)&& this.existeixTank(pos2)<0 && comprovarPosicionsXR(pos, pos2, mov))
		{
			if(iCan.y()>pos2.y())
			{
				arribat = comprovarPosicionsYU(pos2, iCan, mov -(pos2.y()-pos.y())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsYD(pos2, iCan, mov -(pos2.y()-pos.y()));
			}	
		}
		i++;	
		
	}
	
	
		
	return arribat;
}


//Comprovar el camí des de la posició actual fins al lloc candidat fent passos cap avall i després a l'esquerra
private boolean movPosDLDU(Posicio posActual, Posicio iCan, int moviments )
{
	// Like movPosDRDU, but the horizontal leg goes left, and i < iCan.x() in the guard stops the
	// walk before the target's row.
	boolean arribat = false;
	int i = posActual.x()+1;
	int j= posActual.y();
	Posicio pos = new Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && i<iCan.x() && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsYD(posActual, pos, mov))
	{
		mov--;
		pos = new Posicio(i,j);
		Posicio pos2 = new Posicio(i, iCan.y());
		if(mov>0 && !ForaRang(pos2) && mov>=(pos.y()-pos2.y()) && !existeixObstacle(pos2)&& this.existeixTank(pos2)<0 && comprovarPosicionsXL(pos, pos2, mov))
		{
			if(iCan.x()>pos2.x())
			{
				arribat = comprovarPosicionsYD(pos2, iCan, mov -(pos.y()-pos2.y())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsYU(pos2, iCan, mov -(pos.y()-pos2.y()));
			}	
		}
		
		
		i++;	
		
	}
	
	
	return arribat;
}

//Comprovar el camí des de la posició actual fins al lloc candidat fent passos cap amunt i després a la dreta
private boolean movPosURDU(Posicio posActual, Posicio iCan, int moviments )
{
	// Walks up the current column, needing comprovarPosicionsYU to pass from the start; i > 0
	// keeps it off row 0. At each row it tries a horizontal walk right to iCan's column, then a
	// vertical leg to iCan.
	boolean arribat = false;
	
	int i = posActual.x()-1;
	int j = posActual.y();
	Posicio pos= new  Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && i>0 && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsYU(posActual, pos, mov))
	{
		mov--;
		pos= new  Posicio(i,j);
		Posicio pos2 = new Posicio(i, iCan.y());
		
		if(mov>0 && !ForaRang(pos2) && mov>=(pos2.y()-pos.y()) && !existeixObstacle(pos) && this.existeixTank(pos)<0 && comprovarPosicionsXR(pos, pos2, mov))
		{
			if(iCan.y()>pos2.y())
			{
				arribat = comprovarPosicionsYU(pos2, iCan, mov -(pos2.x()-iCan.x())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsYD(pos2, iCan, mov -(pos2.x()-iCan.x()));
			}	
		}
		i--;		
	}

	return arribat;
}

//Comprovar el camí des de la posició actual fins al lloc candidat començant cap amunt
private boolean movPosULDU(Posicio posActual, Posicio iCan, int moviments )
{
	// Walks up like movPosURDU, but runs no horizontal walk. Only the budget test on the column
	// gap and the vertical leg from (i, iCan.y()) to iCan decide the result.
	boolean arribat = false;
	
	int i = posActual.x()-1;
	int j = posActual.y();
	Posicio pos= new  Posicio(i,j);
	
	int mov = moviments;
	
	while(!arribat && i>0 && mov>0 && !ForaRang(pos) && !existeixObstacle(pos) && this.existeixTank(pos)<0)
	{
		mov--;
		pos= new  Posicio(i,j);
		Posicio pos2 = new Posicio(i, iCan.y());
		
		if(mov>0 && !ForaRang(pos2) && mov>=(pos.y()-pos2.y()) && !existeixObstacle(pos) && this.existeixTank(pos)<0)
		{
			if(iCan.x()>pos2.x())
			{
				arribat = comprovarPosicionsYU(pos2, iCan, mov -(pos.y()-pos2.y())); 
				
			}
			else
			{	
				arribat = comprovarPosicionsYD(pos2, iCan, mov -(pos.y()-pos2.y()));
			}	
		}
		
		i--;	
		
	}
	
	return arribat;
}

/**
 * Walks left along row posActual.x() and returns true only if the walk stops exactly on iCan and
 * iCan is not an obstacle. It stops at the left edge, at the target, when the step count passes
 * mov, or at a cell of caselles holding Obstacle, Artilleria, Terrestre or Antiaeri. Returns false
 * whenever mov is 0 or less.
 */
private boolean comprovarPosicionsXL(Posicio posActual, Posicio iCan, int mov)
{
	boolean arribat = false;
	
	int i = posActual.x();
	if(mov>0)
	{
		int j = posActual.y()-1;
		int mov_ass = 1;
		while(j>=0 && mov_ass<=mov && !(caselles[i][j] instanceof Obstacle) && !(caselles[i][j] instanceof Artilleria) && !(caselles[i][j] instanceof Terrestre) 
				&& !(caselles[i][j] instanceof Antiaeri) && !(i==iCan.x() && j==iCan.y()))
		{
			j--;
			mov_ass++;
		}
		// The coordinate tests come first, so caselles[i][j] is never read when the walk ran off
		// the left edge to j = -1. Example: from (3,5) to (3,2) with mov 3, j goes 4, 3, 2; the
		// walk stops on the target and returns true.
		arribat = iCan.x()==posActual.x() && iCan.y()==j && !(caselles[i][j] instanceof Obstacle);
		
	}
	
	return arribat;
	
}

/**
 * Right-hand twin of comprovarPosicionsXL. It walks along row posActual.x() toward larger columns
 * and stops at column 15, at the target, after mov steps, or at a cell holding Obstacle,
 * Artilleria, Terrestre or Antiaeri. It returns true only when it stopped on a non-obstacle iCan,
 * and false whenever mov is 0 or less.
 */
private boolean comprovarPosicionsXR(Posicio posActual, Posicio iCan, int mov)
{
	boolean arribat = false;

	int i = posActual.x();
	if(mov>0)
	{
		int j = posActual.y()+1;
		int mov_ass = 1;
		while(j<15 && mov_ass<=mov && !(caselles[i][j] instanceof Obstacle) && !(caselles[i][j] instanceof Artilleria) && !(caselles[i][j] instanceof Terrestre) 
				&& !(caselles[i][j] instanceof Antiaeri) && !(i==iCan.x() && j==iCan.y()))
		{
			j++;
			mov_ass++;
		}
		// An on-board iCan never has column 15, so the coordinate tests keep caselles[i][15] from
		// being read.
		arribat = iCan.x()==i && iCan.y()==j && !(caselles[i][j] instanceof Obstacle);
		
	}
	
	return arribat;
	
}

/**
 * Same kind of walk going up along column posActual.y(). It returns true only if it stops on iCan
 * and iCan is not an obstacle.
 */
private boolean comprovarPosicionsYU(Posicio posActual, Posicio iCan, int mov)
{
	// mov_ass starts at 0 here, not at 1 as in the horizontal walks, so the budget test lets one
	// more cell through. With mov of 0 or less the loop is skipped, and the result is true when
	// iCan is the cell straight above.
	int i = posActual.x()-1;
	int j =posActual.y();
	int mov_ass = 0;
	while(i>=0 && mov>0 && mov_ass<=mov && !(caselles[i][j] instanceof Obstacle) && !(caselles[i][j] instanceof Artilleria) && !(caselles[i][j] instanceof Terrestre) 
			&& !(caselles[i][j] instanceof Antiaeri) && !(i==iCan.x() && j==iCan.y()))
	{
		i--;
		mov_ass++;
	}
	
	// As in comprovarPosicionsXL, the coordinate tests come first, so row -1 is never indexed.
	return iCan.x()==i && iCan.y()==j && !(caselles[i][j] instanceof Obstacle);
}

/**
 * Downward twin of comprovarPosicionsYU along column posActual.y(), stopping at row 15. It counts
 * the budget from 0 in the same way, and with mov of 0 or less it returns true when iCan is the
 * cell directly below.
 */
private boolean comprovarPosicionsYD(Posicio posActual, Posicio iCan, int mov)
{
	int i = posActual.x()+1;
	int j = posActual.y();
	int mov_ass = 0;
	while(i<15 && mov>0 && mov_ass<=mov && !(caselles[i][j] instanceof Obstacle) && !(caselles[i][j] instanceof Artilleria) && !(caselles[i][j] instanceof Terrestre) 
			&& !(caselles[i][j] instanceof Antiaeri) && !(i==iCan.x() && j==iCan.y()))
	{
		i++;
		mov_ass++;
	}
	
	return iCan.x()==i && iCan.y()==j && !(caselles[i][j] instanceof Obstacle);
}




//Mètode per posar el missil a una posició
private int missilPosicio(int i, Posicio posMinim)
{
	// Fires a missile from tank i toward posMinim through missil and returns a direction code. It
	// first tries the pucMissil line checks in the order right, left, up, down, then falls back to
	// plain same-row or same-column tests. Firing right passes 2 to missil but returns 3, and
	// firing left passes 3 but returns 2; up and down return 0 and 1. When nothing matches, no
	// missile is fired and 0 is returned.
	int dir=0;
	if(pucMissilXR(tanks.get(i).getPosicio(), posMinim))
	{
		missil(i,2);
		dir=3;
	}
	else if(pucMissilXL(tanks.get(i).getPosicio(), posMinim))
	{
		missil(i,3);
		dir=2;
	}
	
	else if(pucMissilYU(tanks.get(i).getPosicio(), posMinim))
	{
		missil(i,0);
		dir=0;
	}
	else if(pucMissilYD(tanks.get(i).getPosicio(), posMinim))
	{
		missil(i,1);
		dir=1;
	}
	else if(tanks.get(i).getPosicio().x()==posMinim.x() && tanks.get(i).getPosicio().y()>posMinim.y())
	{				
		missil(i,3);
		dir=2;
	}
	else if(tanks.get(i).getPosicio().x()==posMinim.x() && tanks.get(i).getPosicio().y()<posMinim.y())
	{
		missil(i,2);
		dir=3;
	}
	else if(tanks.get(i).getPosicio().y()==posMinim.y() && tanks.get(i).getPosicio().x()>posMinim.x())
	{
		missil(i,0);
		dir=0;
	}
	else if(tanks.get(i).getPosicio().y()==posMinim.y() && tanks.get(i).getPosicio().x()<posMinim.x())
	{
		missil(i,1);
		dir=1;
	}
	return dir;
}


//Mètodes per atacar una posició
private int atacarPosicio(Posicio posMinim, int i)
{
	// Makes a normal attack from tank i along the first straight line on which a
	// comprovarPosicions walk reaches posMinim, trying right, left, up, then down. The budget of
	// 100 is more than any distance on the 15-wide board, so only blocking cells can stop the
	// walk. It returns the same codes as missilPosicio, and 0 without attacking when no line fits.
	int dir=0;
	if(comprovarPosicionsXR(tanks.get(i).getPosicio(), posMinim, 100))
	{
		atacar(i,2);
		dir=3;
	}
	else if(comprovarPosicionsXL(tanks.get(i).getPosicio(), posMinim, 100))
	{
		atacar(i,3);
		dir=2;
	}
	
	else if(comprovarPosicionsYU(tanks.get(i).getPosicio(), posMinim, 100))
	{
		atacar(i,0);
		dir=0;
	}
	else if(comprovarPosicionsYD(tanks.get(i).getPosicio(), posMinim, 100))
	{
		atacar(i,1);
		dir=1;
	}
	return dir;
}


//Mètodes per saber si un tank pot atacar a una posició
private boolean pucMissilXR(Posicio posAtac, Posicio posTank)
{
	// Walks right along posAtac's row until it leaves the board or reaches posTank by iguals,
	// counting obstacles on the way; tanks in between are not counted. It returns true only when
	// it stopped on posTank with at most one obstacle counted. Example: from (2,1) to (2,6) with
	// obstacles at (2,3) and (2,4), c ends at 2 and the result is false.
	int j = posAtac.y()+1;
	Posicio posNova = new Posicio(posAtac.x(), j);
	
	int c=0;
	while(!ForaRang(posNova) && !posNova.iguals(posTank))
	{
		j++;
		 if(existeixObstacle(posNova))
		 {
			 c++;
		 }
		 posNova = new Posicio(posAtac.x(), j);
	}
	return c<=1 && posNova.iguals(posTank);
}

private boolean pucMissilXL(Posicio posAtac, Posicio posTank)
{
	// Same count, walking left along the row.
	int j = posAtac.y()-1;
	Posicio posNova = new Posicio(posAtac.x(), j);
	
	int c=0;
	while(!ForaRang(posNova) && !posNova.iguals(posTank))
	{
		j--;
		 if(existeixObstacle(posNova))
		 {
			 c++;
		 }
		 posNova = new Posicio(posAtac.x(), j);
	}
	return c<=1 && posNova.iguals(posTank);
}

private boolean pucMissilYD(Posicio posAtac, Posicio posTank)
{
	// Same count, walking down the column toward larger x.
	int j = posAtac.x()+1;
	Posicio posNova = new Posicio(j, posAtac.y());
	
	int c=0;
	while(!ForaRang(posNova) && !posNova.iguals(posTank))
	{
		j++;
		 if(existeixObstacle(posNova))
		 {
			 c++;
		 }
		 posNova = new Posicio(j, posAtac.y());
	} 
	return c<=1 && posNova.iguals(posTank);
}

private boolean pucMissilYU(Posicio posAtac, Posicio posTank)
{
	// Same count, walking up the column toward smaller x.
	int j = posAtac.x()-1;
	Posicio posNova = new Posicio(j, posAtac.y());
	
	int c=0;
	while(!ForaRang(posNova) && !posNova.iguals(posTank))
	{
		j--;
		 if(existeixObstacle(posNova))
		 {
			 c++;
		 }
		 posNova = new Posicio(j, posAtac.y());
	} 
	return c<=1 && posNova.iguals(posTank);
}

//Retorna cert si es pot atacar a la posició donada
private boolean pucMissil(Posicio posAtac, Posicio posTank)
{
	// First tries one direction chosen by comparing columns. If that fails, it tries one chosen by
	// comparing rows. Each check succeeds only by reaching posTank along a straight line, so the
	// target must share posAtac's row or column. Example: from (2,3) to (5,3) the columns are
	// equal and the row is larger, so pucMissilYD is tried first.
	boolean esPot;
	
	if(posAtac.y()<posTank.y())
	{	
		esPot = pucMissilXR(posAtac, posTank);
	}
	else if(posAtac.y()==posTank.y() && posAtac.x()<posTank.x())
	{
		esPot = pucMissilYD(posAtac, posTank);
	}
	else if(posAtac.y()==posTank.y() && posAtac.x()>posTank.x())
	{
		esPot = pucMissilYU(posAtac, posTank);
	}
	else
	{
		esPot = pucMissilXL(posAtac, posTank);
	}
	
	if(!esPot)
	{
		if(posAtac.x()<posTank.x())
		{	
			esPot = pucMissilYD(posAtac, posTank);
		}
		else if(posAtac.x()==posTank.x() && posAtac.y()<posTank.y())
		{
			esPot = pucMissilXR(posAtac, posTank);
		}
		else if(posAtac.x()==posTank.x() && posAtac.y()>posTank.y())
		{
			esPot = pucMissilXL(posAtac, posTank);
		}
		else
		{
			esPot = pucMissilYU(posAtac, posTank);
		}
	}
	return esPot;
}



//Comprovar que no hi ha cap obstacle ni tanks en la dreta
private boolean comprovarXR(Posicio atac, Posicio tank)
{
	// Checks for a clear line for a direct attack: walks right until column 15, an obstacle, a
	// living tank or the target cell. The tank test comes before the target test, so a living tank
	// on the target cell also ends the walk there, and the result is true exactly when the walk
	// ended on tank. There is no step limit, and tanks are found through existeixTank, not
	// caselles.
	int i = atac.x();
	int j = atac.y()+1;
	
	Posicio posNova = new Posicio(i,j);
	// j < 15 is tested first, so existeixObstacle never indexes column 15.
	while((j<15) && !existeixObstacle(posNova) && this.existeixTank(posNova)<0 && !(i==tank.x() && j==tank.y()))
	{
		j++;
		posNova = new Posicio(i,j);
	}
	return tank.x()==i && tank.y()==j;
}

//Comprovar que no hi ha cap obstacle ni tanks en l'esquerra
private boolean comprovarXL(Posicio atac, Posicio tank)
{
	// Left-hand version of comprovarXR, stopping at column -1.
	int i = atac.x();
	int j = atac.y()-1;
	
	Posicio posNova = new Posicio(i,j);
	while(j>=0 && !existeixObstacle(posNova) && this.existeixTank(posNova)<0  && !(i==tank.x() && j==tank.y()))
	{
		j--;
		posNova = new Posicio(i,j);
	}
	return tank.x()==i && tank.y()==j;
}

//Comprovar que no hi ha cap obstacle ni tanks en dalt
private boolean comprovarYU(Posicio atac, Posicio tank)
{
	// Upward version, stopping at row -1.
	int i = atac.x()-1;
	int j = atac.y();
	
	Posicio posNova = new Posicio(i,j);
	while(i>=0 && !existeixObstacle(posNova) && this.existeixTank(posNova)<0  && !(i==tank.x() && j==tank.y()))
	{
		i--;
		posNova = new Posicio(i,j);
	}
	return tank.x()==i && tank.y()==j;
}

//Comprovar que no hi ha cap obstacle ni tanks en baix
private boolean comprovarYD(Posicio atac, Posicio tank)
{
	// Downward version, stopping at row 15.
	int i = atac.x()+1;
	int j = atac.y();
	
	Posicio posNova = new Posicio(i,j);
	while((i<15) && !existeixObstacle(posNova) && this.existeixTank(posNova)<0  && !(i==tank.x() && j==tank.y()))
	{
		i++;
		posNova = new Posicio(i,j);
	}
	return tank.x()==i && tank.y()==j ;
}



//Funció general
private boolean pucAtacar(Posicio posAtacar,Posicio posTank)
{
	// True when any of the four straight directions gives a clear line. It is used both from a
	// tank's current cell and from candidate cells in pucMoureIAtacar.
	return comprovarXR(posAtacar, posTank) || comprovarXL(posAtacar, posTank) || comprovarYD(posAtacar, posTank) || comprovarYU(posAtacar, posTank);
}


//Realitza la comprovació per atacar a la posició triada
private Posicio atacarIA(int i, Tank t1, Tank t2, Tank jo) 
{
	// Picks which of t1, t2 and jo (tank 0) tank i attacks, among those pucAtacar can reach. With
	// all three reachable, it orders their armour and takes the lowest that is above 0, falling
	// back to the next. With t1 and t2 only, it takes t1 when its armour is at most t2's and above
	// 0, else t2. Any pair that includes jo gives jo, and a single target is taken only with
	// armour above 0. Otherwise the result stays a new Posicio(0,0).
	Posicio posAtac = tanks.get(i).getPosicio();
	Posicio posTank1 = t1.getPosicio();
	Posicio posTank2 = t2.getPosicio();
	Posicio posJo = jo.getPosicio();
	
	Posicio posMinim= new Posicio(0,0);
	
	boolean p1 = pucAtacar(posAtac, posTank1);
	boolean p2 = pucAtacar(posAtac, posTank2);
	boolean p3 = pucAtacar(posAtac, posJo);
	
	if(p1 && p2 && p3)
	{
		// Example: jo 3, t1 1, t2 2 fail the first three orderings and match t1 ≤ t2 ≤ jo, giving
		// posTank1. Ties go to the first ordering that matches, so equal armour everywhere picks
		// jo.
		if((jo.getBlindatge()<=t1.getBlindatge()) && (t1.getBlindatge()<=t2.getBlindatge()))
		{
			if(jo.getBlindatge()>0)
			{
				posMinim=posJo;
			}
			else if(t1.getBlindatge()>0)
			{
				posMinim=posTank1;
			}
			else
			{
				posMinim = posTank2;
			}
		}
		else if((jo.getBlindatge()<=t2.getBlindatge()) && (t2.getBlindatge()<=t1.getBlindatge()))
		{
			if(jo.getBlindatge()>0)
			{
				posMinim=posJo;
			}
			else if(t2.getBlindatge()>0)
			{
				posMinim=posTank2;
			}
			else
			{
				posMinim = posTank1;
			}
		}
		else if((t1.getBlindatge()<=jo.getBlindatge()) && (jo.getBlindatge()<=t2.getBlindatge()))
		{
			if(t1.getBlindatge()>0)
			{
				posMinim=posTank1;
			}
			else if(jo.getBlindatge()>0)
			{
				posMinim=posJo;
			}
			else
			{
				posMinim = posTank2;
			}
		}
		else if((t1.getBlindatge()<=t2.getBlindatge()) && (t2.getBlindatge()<=jo.getBlindatge()))
		{
			if(t1.getBlindatge()>0)
			{
				posMinim=posTank1;
			}
			else if(t2.getBlindatge()>0)
			{
				posMinim=posTank2;
			}
			else
			{
				posMinim = posJo;
			}
		}
		else if((t2.getBlindatge()<=jo.getBlindatge()) && (jo.getBlindatge()<=t1.getBlindatge()))
		{
			if(t2.getBlindatge()>0)
			{
				posMinim=posTank2;
			}
			else if(jo.getBlindatge()>0)
			{
				posMinim=posJo;
			}
			else
			{
				posMinim = posTank1;
			}
		}
		else
		{
			if(t2.getBlindatge()>0)
			{
				posMinim=posTank2;
			}
			else if(t1.getBlindatge()>0)
			{
				posMinim=posTank1;
			}
			else
			{
				posMinim = posJo;
			}
		}
	}
	else if(p1 && p2 && !p3)
	{
		if(t1.getBlindatge()<=t2.getBlindatge() && t1.getBlindatge()>0)
		{
			posMinim=posTank1;
		}
		else
		{
			posMinim=posTank2;
		}
	}
	else if(p1 && p3 && !p2)
	{
		posMinim = posJo;
	}
	else if(p2 && p3 && !p1)
	{
		posMinim = posJo;
	}
	else if(p1 && !p2 && !p3 && t1.getBlindatge()>0)
	{
		posMinim = posTank1;
	}
	else if(p2 && !p3 && !p1 && t2.getBlindatge()>0)
	{
		posMinim = posTank2;
	}
	else if(p3 && !p1 && !p2 && jo.getBlindatge()>0)
	{
		posMinim =posJo;
	}
	return posMinim;
}


	
//Mètode on l'IA del tank i decideix l'acció del torn.
//L'arraylist és retornat amb el tipus d'acció a realitzar i la direcció en la que fer-la.	
public ArrayList<Integer> FerTorn(int i, Posicio posFi, PantallaDeJoc pantalla)
{
	// Plays one turn for AI tank i, which is expected to be 1, 2 or 3; the actions are carried out
	// on the board here, and ord reports them as [action, direction]. Action codes: 5 attack then
	// move, 1 attack without moving, 6 move then attack, 0 move only, 3 move then missile, 4
	// missile then move, 2 missile without moving. The direction comes from atacarPosicio,
	// missilPosicio or moureImissil.
	int dir = 0;
	
	// Starts as [0, 0] so that both slots already exist for set.
	ArrayList<Integer> ord= new ArrayList<Integer>();
	ord.add(0);
	ord.add(0);
	
	Posicio posTank1 = new Posicio(0,0);
	Posicio posTank2 = new Posicio(0,0);
	Posicio posAtac = new Posicio(0,0);
	Posicio posMinim = new Posicio(0,0);
	
	Tank t1 = new Tank();
	Tank t2 = new Tank();
	Tank atacant = new Tank();
	Tank jo = tanks.get(0);

	
	// t1 and t2 are the other two AI tanks in index order, and jo is always tank 0.
	if(i==1) {
		atacant = tanks.get(1);
		t1 = tanks.get(2);
		t2 =  tanks.get(3);
		posAtac = tanks.get(1).getPosicio();
		posTank1 = tanks.get(2).getPosicio();
		posTank2 = tanks.get(3).getPosicio();
	}
	else if(i==2) {
		atacant = tanks.get(2);
		t1 = tanks.get(1);
		t2 =  tanks.get(3);
		posAtac = tanks.get(2).getPosicio();
		posTank1 = tanks.get(1).getPosicio();
		posTank2 = tanks.get(3).getPosicio();
	}
	
	else if(i==3) {
		jo = tanks.get(0);
		atacant = tanks.get(3);
		t1 = tanks.get(1);
		t2 =  tanks.get(2);
		posAtac = tanks.get(3).getPosicio();
		posTank1 = tanks.get(1).getPosicio();
		posTank2 = tanks.get(2).getPosicio();
	}
	
	
	Posicio posJo = tanks.get(0).getPosicio();
	
	boolean p1 = pucAtacar(posAtac, posTank1);
	boolean p2 = pucAtacar(posAtac, posTank2);
	boolean p3 = pucAtacar(posAtac, posJo);
	
	
	// The direct attack lands before moure runs, so a tank it destroys no longer blocks
	// PosicionsPossibles.
	if(p1 || p2 || p3)
	{
		
		posMinim = atacarIA(i, t1, t2, jo);
		
		
		dir = atacarPosicio(posMinim, i);
		System.out.println("atacar direcetament");
		ord.set(1,dir);

		// This list only chooses the action code; moure computes it again and makes the move.
		boolean esPotMoure= !PosicionsPossibles(i).isEmpty();
		posFi = moure(i, posJo, posTank1, posTank2, esPotMoure);
		
		
		if(esPotMoure)
		{
			ord.set(0,5);
		}
		else
		{
			ord.set(0,1);
		}
	}
	else
	{
		// With no direct line, it tries to step to a cell lined up with tank 0, then t1, then t2.
		// pucMoureIAtacar moves the tank itself when it returns true.
		int mov = atacant.getMov();
		
			if(pucMoureIAtacar(i, posJo, mov, posFi))
			{
				dir = atacarPosicio(posJo, i);
				ord.set(1,dir);
				ord.set(0,6);
				System.out.println("moure i atacar"+dir);
			}
			else if(pucMoureIAtacar(i, posTank1, mov, posFi))
			{
				dir = atacarPosicio(posTank1, i);
				ord.set(1,dir);
				ord.set(0,6);
				System.out.println("moure i atacar"+dir);
			}
			else if(pucMoureIAtacar(i, posTank2, mov, posFi))
			{
				dir = atacarPosicio(posTank2, i);
				ord.set(1,dir);
				ord.set(0,6);
				System.out.println("moure i atacar"+dir);
			}
			else
			{
				// Missile lines are judged from the tank's current cell.
				boolean m1 = pucMissil(posAtac, posJo);
				boolean m2 = pucMissil(posAtac, posTank1);
				boolean m3 = pucMissil(posAtac, posTank2);
				
				// With no missile line from here, moureImissil looks for a reachable cell that has
				// one, and moves and fires if it finds it. Its first value is 1 when it did so; on
				// 0 the tank only moves.
				if(!m1 && !m2 && !m3)
				{
					
					ArrayList<Integer> d = moureImissil(i, posJo, posTank1, posTank2, t1, t2);
					dir=d.get(1);
					
					if(d.get(0)==0)
					{
						boolean esPotMoure= false;
						posFi = moure(i, posJo, posTank1, posTank2, esPotMoure);
						
						ord.set(0,0);
						System.out.println("moure");
					}
					else
					{
						ord.set(0,3);
						ord.set(1,dir);	
						System.out.println("moure i missil");
					}
			
				}
				else {
								
					// All three in line: it fires at the lowest armour when all three are above 0.
					// Any armour of 0 or less falls through to the final else and targets
					// posTank2.
					if(m1 && m2 && m3) {
						if((jo.getBlindatge()<=t1.getBlindatge()) && (t1.getBlindatge()<=t2.getBlindatge()) && t1.getBlindatge()>0 && t2.getBlindatge()>0 && jo.getBlindatge()>0)
						{
							dir = missilPosicio(i, posJo);
						}
						else if((jo.getBlindatge()<=t2.getBlindatge()) && (t2.getBlindatge()<=t1.getBlindatge()) && t1.getBlindatge()>0 && t2.getBlindatge()>0 && jo.getBlindatge()>0)
						{
							dir = missilPosicio(i, posJo);
						}
						else if((t1.getBlindatge()<=jo.getBlindatge()) && (jo.getBlindatge()<=t2.getBlindatge())  && t1.getBlindatge()>0 && t2.getBlindatge()>0 && jo.getBlindatge()>0)
						{
							dir = missilPosicio(i, posTank1);
						}
						else if((t1.getBlindatge()<=t2.getBlindatge()) && (t2.getBlindatge()<=jo.getBlindatge())  && t1.getBlindatge()>0 && t2.getBlindatge()>0 && jo.getBlindatge()>0)
						{
							dir = missilPosicio(i, posTank1);
						}
						else if((t2.getBlindatge()<=jo.getBlindatge()) && (jo.getBlindatge()<=t1.getBlindatge()) && t1.getBlindatge()>0 && t2.getBlindatge()>0 && jo.getBlindatge()>0)
						{
							dir = missilPosicio(i, posTank2);
						}
						else
						{
							dir= missilPosicio(i, posTank2);
						}
					}
					else if(m1 && m2 && !m3)
					{
						// Example: jo 2 and t1 4 fire at jo; jo 5 and t1 4 fire at posTank1.
						if(jo.getBlindatge()<=t1.getBlindatge() && t1.getBlindatge()>0)
						{
							dir = missilPosicio(i, posJo);
						}
						else
						{
							dir = missilPosicio(i, posTank1);
						}
					}
					else if(m1 && !m2 && m3)
					{
						if(jo.getBlindatge()<=t2.getBlindatge() && t2.getBlindatge()>0)
						{
							dir = missilPosicio(i, posJo);
						}
						else
						{
							dir = missilPosicio(i, posTank2);
						}
					}
					else if(!m1 && m2 && m3)
					{
						if(t1.getBlindatge()<=t2.getBlindatge() && t1.getBlindatge()>0)
						{
							dir = missilPosicio(i, posTank1);
						}
						else
						{
							dir = missilPosicio(i, posTank2);
						}
					}
					else if(m1 && !m2 && !m3 && jo.getBlindatge()>0)
					{
						dir = missilPosicio(i, posJo);
					}
					else if(!m1 && !m2 && m3 && t2.getBlindatge()>0)
					{
						dir = missilPosicio(i, posTank2);
					}
					else if(!m1 && m2 && !m3 && t1.getBlindatge()>0)
					{
						dir = missilPosicio(i, posTank1);
					}

					
					// When no branch above fired, dir is still 0. The tank still moves if it can,
					// and the report keeps action 4 or 2.
					boolean esPotMoure= !PosicionsPossibles(i).isEmpty();
					posFi = moure(i, posJo, posTank1, posTank2, esPotMoure);
					
					if(esPotMoure)
					{
						System.out.println("missil i mour");
						ord.set(0,4);
						ord.set(1,dir);
					}
					else
					{
						System.out.println("missil");
						ord.set(0,2);
						ord.set(1,dir);
					}
					
				}
				
			}
		
	}
	
	
	return ord;
}


private ArrayList<Integer> moureImissil(int i, Posicio posJo, Posicio posTank1, Posicio posTank2, Tank t1, Tank t2)
{
	// Finds the first cell, in PosicionsPossibles order, from which pucMissil reaches tank 0, t1
	// or t2. It moves tank i there and fires at the first of posJo, posTank1 and posTank2 that has
	// a line. It returns [1, dir] after moving and firing, and [0, 0] when no reachable cell has a
	// missile line.
	ArrayList<Posicio> r = PosicionsPossibles(i);
	ArrayList<Integer> ord= new ArrayList<Integer>();
	
	int esPot = 0;
	int s = 0;
	int dir=0;
	
	// Stops at the first cell with a line to any of the three; s equal to r.size() means there is
	// none.
	while(s<r.size() && !(pucMissil(r.get(s), posJo)) && !(pucMissil(r.get(s), posTank1)) && !(pucMissil(r.get(s), posTank2))  )
	{
		s++;
	}
	
	if(s<r.size() && pucMissil(r.get(s), posJo))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		dir = missilPosicio(i, posJo);
	}
	else if(s<r.size() && pucMissil(r.get(s), posTank1))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		dir= missilPosicio(i, posTank1);

	}
	else if(s<r.size() && pucMissil(r.get(s), posTank2))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		dir = missilPosicio(i, posTank2);
	}
	else if(s<r.size() && pucMissil(r.get(s), posJo) && pucMissil(r.get(s), posTank1))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		
		if(t1.getBlindatge()<=tanks.get(0).getBlindatge())
		{
			dir= missilPosicio(i,  posTank1);
		}
		else
		{
			dir = missilPosicio(i, posJo);
		}		
	}
	else if(s<r.size() && pucMissil(r.get(s), posJo) && pucMissil(r.get(s), posTank2))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		if(t2.getBlindatge()<=tanks.get(0).getBlindatge())
		{
			dir= missilPosicio(i, posTank2);
		}
		else
		{
			dir = missilPosicio(i, posJo);
		}
				
	}	
	else if(s<r.size() && pucMissil(r.get(s), posTank1) && pucMissil(r.get(s), posTank2))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		
		if(t1.getBlindatge()<=t2.getBlindatge())
		{
			dir= missilPosicio(i, posTank1);
		}
		else
		{		
			dir= missilPosicio(i, posTank2);
		}
		
	}
	else if(s<r.size() && pucMissil(r.get(s), posJo) && pucMissil(r.get(s), posTank1) && pucMissil(r.get(s), posTank2))
	{
		esPot=1;
		canviarPosicio(i, r.get(s));
		
		if(t1.getBlindatge()<=tanks.get(0).getBlindatge() && t1.getBlindatge()<=t2.getBlindatge())
		{
			dir= missilPosicio(i, posTank1);
		}
		else if(t2.getBlindatge()<t1.getBlindatge() && t2.getBlindatge()<=(tanks.get(0).getBlindatge()))
		{
			dir= missilPosicio(i, posTank2);
		}
		else
		{		
			dir = missilPosicio(i, posJo);
		}
	}
	else
	{
		esPot = 0;
	}
		
	ord.add(esPot);
	ord.add(dir);
	
	return ord;
	
}

//Mètode que comprova si es pot desplaçar i a on anira de tota la llista de tanks
private Posicio moure(int i, Posicio posJo, Posicio posTank1, Posicio posTank2, boolean esPotMoure)
{
	// Moves tank i to one reachable cell and returns a new Posicio with its coordinates, or (0,0)
	// without moving when no cell is reachable. For each target it keeps the candidate with the
	// smallest Manhattan distance, using strict <, so the earliest in scan order wins ties. It
	// goes to posPasTJ when tmin1 ≤ tmin2 ≤ tmin3, to posPasT1 when tmin1 ≤ tmin3 ≤ tmin2, and to
	// posPasT2 for every other ordering.
	ArrayList<Posicio> p = PosicionsPossibles(i);
	Posicio posFi = new Posicio(0,0);
	
	if(!p.isEmpty())
	{
		esPotMoure= true;
		
		int tmin1 = diferenciaMov(p.get(0),posJo);
		Posicio posPasTJ = p.get(0);
		for(int t=1; t<p.size(); t++)
		{
			if(diferenciaMov(p.get(t),posJo)<tmin1)
			{
				tmin1 = diferenciaMov(p.get(t),posJo);
				posPasTJ = p.get(t);
			}
		}
		
		
		int tmin2 = diferenciaMov(p.get(0),posTank1);
		Posicio posPasT1 = p.get(0);
		for(int t=1; t<p.size(); t++)
		{
			if(diferenciaMov(p.get(t),posTank1)<tmin2)
			{
				tmin2 = diferenciaMov(p.get(t),posTank1);
				posPasT1 = p.get(t);
			}
		}
		
		int tmin3 = diferenciaMov(p.get(0),posTank2);
		Posicio posPasT2 = p.get(0);
		for(int t=1; t<p.size(); t++)
		{
			if(diferenciaMov(p.get(t),posTank2)<tmin3)
			{
				tmin3 = diferenciaMov(p.get(t),posTank2);
				posPasT2 = p.get(t);
			}
		}
		
		
		
		
		// Example: tmin1 3, tmin2 5, tmin3 4 fail the first two tests and match tmin1 ≤ tmin3 ≤
		// tmin2, so the tank moves to posPasT1.
		if(tmin1<=tmin2 && tmin2<=tmin3)
		{
			canviarPosicio(i,posPasTJ);
			posFi = new Posicio(posPasTJ.x(),posPasTJ.y());
		}
		else if(tmin2<=tmin1 && tmin1<=tmin3)
		{
			canviarPosicio(i,posPasT2);
			posFi = new Posicio(posPasT2.x(),posPasT2.y());
		}
		else if(tmin1<=tmin3 && tmin3<=tmin2)
		{
			canviarPosicio(i,posPasT1);
			posFi = new Posicio(posPasT1.x(),posPasT1.y());
		}
		else if(tmin2<=tmin3 && tmin3<=tmin1)
		{
			canviarPosicio(i,posPasT2);
			posFi = new Posicio(posPasT2.x(),posPasT2.y());
		}
		else if(tmin3<=tmin2 && tmin2<=tmin1)
		{
			canviarPosicio(i,posPasT2);
			posFi = new Posicio(posPasT2.x(),posPasT2.y());
		}
		else
		{
			canviarPosicio(i,posPasT2);
			posFi = new Posicio(posPasT2.x(),posPasT2.y());
		}				
	}
	else
	{
		esPotMoure= false;
	}
	
	return posFi;
}


//Mètodes per saber si pot moure's i atacar a la posició donada
private boolean pucMoureIAtacar(int atacant, Posicio posTank, int mov, Posicio posFi)
{
	// Tries to move tank atacant to a corner cell lined up with posTank that has a clear attack
	// line, and moves the tank on the first success. pos1 sits in the attacker's row at the
	// target's column, and pos2 in the target's row at the attacker's column. Each must be on the
	// board, free, and different from the current cell. It must also be reachable, either by a
	// straight walk within mov or by pucArribarhi with the tank's full getMov, and pucAtacar from
	// it must reach posTank.
	Posicio posAtac = tanks.get(atacant).getPosicio();
	
	Posicio pos1 = new Posicio(posAtac.x(), posTank.y());
	Posicio pos2 = new Posicio(posTank.x(), posAtac.y());
	
	// pos1 is tried first with a left walk when its column is not larger, and then, from 1587,
	// with a right walk.
	boolean esPot = !posAtac.iguals(pos1) && posAtac.y()>=(pos1.y()) && !ForaRang(pos1) && !existeixObstacle(pos1) && this.existeixTank(pos1)<0 && 
			(comprovarPosicionsXL(posAtac, pos1, mov) || pucArribarhi(pos1, atacant, this.tanks.get(atacant).getMov()) ) && pucAtacar(pos1, posTank);
		
	if(esPot)
	{
		canviarPosicio(atacant, pos1);
		posFi= pos1;
	}
	else
	{
		esPot = !posAtac.iguals(pos1) && posAtac.y()<(pos1.y()) && !ForaRang(pos1) && !existeixObstacle(pos1) &&  this.existeixTank(pos1)<0 &&
				(comprovarPosicionsXR(posAtac,pos1, mov)|| pucArribarhi(pos1, atacant, this.tanks.get(atacant).getMov())) && pucAtacar(pos1, posTank);
			
		if(esPot)
		{
			canviarPosicio(atacant, pos1);
			posFi= pos1;
		}
		else
		{
			// pos2 is tried with an up walk when its row is not larger than the attacker's, and
			// then, from 1607, with a down walk.
			esPot = !posAtac.iguals(pos2) && posAtac.x()>=(pos2.x()) && !ForaRang(pos2) && !existeixObstacle(pos2) &&  this.existeixTank(pos2)<0 && (
					comprovarPosicionsYU(posAtac, pos2, mov)|| pucArribarhi(pos2, atacant, this.tanks.get(atacant).getMov())) && pucAtacar(pos2, posTank) ;
				
			if(esPot)
			{
				canviarPosicio(atacant,pos2);
				posFi= pos2;
			}
			else
			{
				esPot = !posAtac.iguals(pos2) && posAtac.x()<(pos2.x()) && !ForaRang(pos2) && !existeixObstacle(pos2) && this.existeixTank(pos2)<0 && 
						(comprovarPosicionsYD(posAtac, pos2, mov)|| pucArribarhi(pos2, atacant, this.tanks.get(atacant).getMov())) && pucAtacar(pos2, posTank);
						
				if(esPot)
				{
					canviarPosicio(atacant,pos2);
					posFi= pos2;
				} 
				
			}
		}
	}
	
	return esPot;
		
}


//Busqueda de la posició d'atac
public Posicio buscarPosicioOnAtacar( Posicio fin, int direccio)
{
	 Posicio f;
	
	// The first step out of the attacker's cell is taken here, because that cell holds a living
	// tank and would stop buscPosAtacEix at once. Directions: 0 up (smaller x), 1 down, 2 right
	// (larger y), anything else left. atacar and missil pass a new Posicio copied from the tank's
	// coordinates, not the tank's own position object.
	if(direccio ==0) //Cas d'atacar cap amunt
	{
		fin.decrementarX();	
		f = buscPosAtacEix(fin, 0);
	}
	else if(direccio==1) //Cas d'atacar cap avall
	{
		fin.incrementarX();
		f = buscPosAtacEix(fin, 1);
	} 
	else if(direccio==2) //Cas d'atacar a la dreta
	{
		fin.incrementarY();			
		f = buscPosAtacEix(fin, 2);
	}
	else //Cas d'atacar a l'esquerra
	{
		fin.decrementarY();	
		f = buscPosAtacEix(fin, 3);
	}
	

	return f;
}

private Posicio buscPosAtacEix(Posicio fin, int eix)
{

	// Keeps stepping along eix until fin is off the board, on an obstacle or on a living tank.
	// ForaRang is tested first, so existeixObstacle never indexes outside the grid. An off-board
	// result means the shot met nothing.
	while(!ForaRang(fin) && !existeixObstacle(fin) && this.existeixTank(fin)<0)	{		
		if(eix==0) //Cas d'atacar cap amunt
		{
			fin.decrementarX();
			
		}
		else if(eix==1) //Cas d'atacar cap avall
		{
			fin.incrementarX();
			
		} 
		else if(eix==2) //Cas d'atacar a la dreta
		{
			fin.incrementarY();
			
		}
		else //Cas d'atacar a l'esquerra
		{
			fin.decrementarY();

		}
		
	}	

	return fin;
	
}

public boolean ForaRang(Posicio f)
{
	int i = f.x();
	int j = f.y();
	
	// Board bounds are 0 to 14 on both axes.
	return i<0 || i>14 || j<0 || j>14;
}

public void destruirObjecte(Posicio origen)
{
	// Empties the cell in both grids: caselles gets a new empty object, and mapaGrafic, the
	// caller's own map array, gets 0.
	caselles[origen.x()][origen.y()] = new ObjectesDeTauler();
	mapaGrafic[origen.x()][origen.y()]=0;


}

public int existeixTank(Posicio p)
{
	// Returns the lowest index among the four tanks standing on p with armour above 0, or -1 if
	// there is none. Tanks with armour of 0 or less are ignored, so destroyed tanks block neither
	// paths nor shots. It reads indices 0 to 3, so all four tanks must exist.
	int pos=-1 ;
	
	if((p.x()==tanks.get(0).getPosicio().x() && p.y()==tanks.get(0).getPosicio().y() && tanks.get(0).getBlindatge()>0) || 
		(p.x()== tanks.get(1).getPosicio().x() && p.y()== tanks.get(1).getPosicio().y() && tanks.get(1).getBlindatge()>0) ||
		(p.x()== tanks.get(2).getPosicio().x() && p.y()== tanks.get(2).getPosicio().y() && tanks.get(2).getBlindatge()>0) ||
		(p.x()== tanks.get(3).getPosicio().x() && p.y()== tanks.get(3).getPosicio().y() && tanks.get(3).getBlindatge()>0)	)
	{
		if(p.x()==tanks.get(0).getPosicio().x() && p.y()==tanks.get(0).getPosicio().y() && tanks.get(0).getBlindatge()>0)
		{
			pos=0;
		}
		else if(p.x()== tanks.get(1).getPosicio().x() && p.y()== tanks.get(1).getPosicio().y() && tanks.get(1).getBlindatge()>0)
		{
			pos=1;
		}
		else if(p.x()== tanks.get(2).getPosicio().x() && p.y()== tanks.get(2).getPosicio().y() && tanks.get(2).getBlindatge()>0)
		{
			pos=2;
		}
		else if(p.x()== tanks.get(3).getPosicio().x() && p.y()== tanks.get(3).getPosicio().y() && tanks.get(3).getBlindatge()>0)
		{
			pos=3;
		}
	}	
	return pos;
	
}


//Atac d'un tank en una direcció: el primer tank trobat perd blindatge i, si es queda sense, desapareix del tauler.
public Posicio atacar(int ta, int direccio) {
	
	// Returns the cell where the search ended, even when it is off the board. An in-range cell
	// goes to atacarTank, which acts only on a living tank, so a normal attack that ends on an
	// obstacle changes nothing.
	Tank t = tanks.get(ta);
	Posicio origen = t.getPosicio();
	Posicio fin = new Posicio(origen.x(), origen.y());
	
	fin = buscarPosicioOnAtacar(fin, direccio);
	
	if(!ForaRang(fin))
	{
		atacarTank(ta,fin);
	}
	
	return fin;	
}

private void atacarObstacle(Posicio fin)
{
	// Used by missil only; cells without an obstacle are left as they are.
	if(existeixObstacle(fin))
	{
		destruirObjecte(fin);
	} 

}

private void atacarTank(int ta, Posicio fin) {
	// Damage is the attacker's getDany. The hit tank's getPunts goes to the jugadors entry with
	// the same index as the attacker. The cell is cleared only when armour reads exactly 0 after
	// the hit.
	int pos = existeixTank(fin);
	
	// pos is -1 when no living tank is on fin, and then nothing changes.
	if(pos>=0)
	{
		Tank t2 = tanks.get(pos);
		t2.disminueixBlindatge(tanks.get(ta).getDany());
		jugadors.get(ta).incrementarPunts(t2.getPunts());
		if(t2.getBlindatge()==0)
		{
			destruirObjecte(fin);
		}
	}
}

//Mètode de fer servir el missil
public Posicio missil(int tank, int direccio) {
	
	
	// A missile is used up as soon as the tank has one, whether or not it hits. An in-range end
	// cell is either a living tank, which takes the same damage and scoring as a normal attack, or
	// an obstacle, which is destroyed. With no missiles left nothing happens, and a copy of the
	// tank's coordinates comes back.
	Tank t = tanks.get(tank);
	Posicio origen = t.getPosicio();
	Posicio fin = new Posicio(origen.x(), origen.y());
	
	if(t.getNMissils()>0)
	{
		t.disminuirMissil();
		
		fin = buscarPosicioOnAtacar(fin, direccio);
		
		if(!ForaRang(fin))
		{
			// This is the same test as existeixTank(fin) >= 0.
			if((fin.x()==tanks.get(0).getPosicio().x() && fin.y()==tanks.get(0).getPosicio().y() && tanks.get(0).getBlindatge()>0) || 
					(fin.x()== tanks.get(1).getPosicio().x() && fin.y()== tanks.get(1).getPosicio().y() && tanks.get(1).getBlindatge()>0) ||
					(fin.x()== tanks.get(2).getPosicio().x() && fin.y()== tanks.get(2).getPosicio().y() && tanks.get(2).getBlindatge()>0) ||
					(fin.x()== tanks.get(3).getPosicio().x() && fin.y()== tanks.get(3).getPosicio().y() && tanks.get(3).getBlindatge()>0)	)
			{
				atacarTank(tank, fin);
			}
			else
			{
				atacarObstacle(fin);
			}
		} 
	}	
	
	return fin;
}

public boolean Fi(Posicio p)
{
	// True only when a coordinate is 25 or more, which is past the 0 to 14 range that ForaRang
	// checks.
	return p.x()>=25 || p.y()>=25;
}

public boolean existeixObstacle(Posicio p)
{
	// There is no bounds check: an off-board p throws ArrayIndexOutOfBoundsException, so callers
	// test ForaRang or a row or column limit first.
	return (this.caselles[p.x()][p.y()] instanceof Obstacle);
}

public void canviarPosicio(int tank, Posicio p)
{
	// posIn is read before assignarPosicio so that the old cell can still be cleared. Only the
	// tank's position and mapaGrafic change; 0 is written at both the old and the new cell, and
	// caselles is not updated.
	Posicio posIn = this.tanks.get(tank).getPosicio();
	this.tanks.get(tank).assignarPosicio(p);
	mapaGrafic[posIn.x()][posIn.y()]=0;
	mapaGrafic[p.x()][p.y()]=0;

}

	



public Tauler(int[][] mapa)  {  

	// Fills caselles from mapa first, then keeps mapa itself as mapaGrafic; mapa needs at least 15
	// rows of 15 entries. CrearTanks must be called next, before any method that reads tanks.
	omplirTauler(mapa);
	mapaGrafic = mapa;
}

}
