-- Tabela lida por ExecutandoSelects: colunas 2 e 3 sao lidas por posicao.
CREATE TABLE IF NOT EXISTS Clientes (
	idCliente serial PRIMARY KEY,
	dsNome varchar(60) NOT NULL,
	dtNascimento timestamp
);
